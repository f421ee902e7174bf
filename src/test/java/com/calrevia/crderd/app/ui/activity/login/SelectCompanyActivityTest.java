package com.calrevia.crderd.app.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import request.BaseRequest;

/**
 * Picking the company to enter after login. The login screen opens this page with the server's company list when the
 * user has more than two valid companies or only past ones (seed users 孙七 and 周八); the seed user 张三 has two valid
 * ones and a past one, and the page is opened with his list as the login screen hands it on.
 */
public class SelectCompanyActivityTest extends AppTest {

    private SelectCompanyActivity openWithTheServersList() {
        loginAs("13800000001");
        MyApplication.getApplication().initAllSdk();
        CompanyAllBean[] list = new CompanyAllBean[1];
        BaseRequest.postJson("/pdm-organization/company/myCompanyList").setRdUrl().asClass(CompanyAllBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> list[0] = bean);
        await(() -> list[0] != null);
        Intent intent = new Intent(MyApplication.getApplication(), SelectCompanyActivity.class);
        intent.putExtra("data_bean", list[0]);
        return Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
    }

    @After
    public void backToTheFirstCompany() {
        if (UserUtils.getInstance().isLogin()) {
            BaseRequest.postJson("/pdm-organization/identity/change").setRdUrl().addParam("targetCompanyCode", "C1001")
                    .asClass(String.class).subscribe(s -> { }, e -> { });
        }
    }

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return texts(row).trim().replace('\n', ' ');
    }

    /** A password login on the login screen; gives the company list it hands on to this page. */
    private static CompanyAllBean listAfterLogin(String phone) {
        LoginActivityTest.agree();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_mode_switch).performClick();
        ((TextView) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("Demo1234");
        login.findViewById(R.id.tv_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        Intent next = started(login);
        assertEquals(SelectCompanyActivity.class.getName(), next.getComponent().getClassName());
        return (CompanyAllBean) next.getSerializableExtra("data_bean");
    }

    @Test
    public void theLoginScreenOpensItForThreeValidCompaniesOrOnlyPastOnes() {
        assertEquals(3, listAfterLogin("13600000005").getValidList().size());
        CompanyAllBean past = listAfterLogin("13600000006");
        assertEquals("0 1", past.getValidList().size() + " " + past.getInvalidList().size());
    }

    @Test
    public void tappingACompanyEntersItOnTheMainScreen() {
        SelectCompanyActivity select = openWithTheServersList();
        assertEquals("138****0001 已加入以下企业，请选择要进入的企业", ((TextView) find(R.id.tv_select_company_desc)).getText().toString());
        RecyclerView valid = find(R.id.recyclerView), past = find(R.id.rvPastCompany);
        assertEquals(2, valid.getChildCount());
        assertEquals(1, past.getChildCount());
        assertEquals("示例科技 上次登录", row(valid, 0));
        assertEquals("示例制造", row(valid, 1));
        assertEquals("旧团队", row(past, 0));
        past.getChildAt(0).performClick();
        assertNull(started(select));

        valid.getChildAt(1).performClick();
        await(select::isFinishing);
        assertEquals(MainActivity.class.getName(), started(select).getComponent().getClassName());
        assertEquals(1002, UserUtils.companyBean.getCompanyId());
        // the server now gives the profile in the chosen company
        UserUtils.getInstance().postUserInfo();
        await(() -> "示例制造".equals(UserUtils.getInstance().getUser().getCompanyName()));
        assertEquals("示例制造", UserUtils.getInstance().getUser().getCompanyName());
    }

    @Test
    public void aRefusedSwitchShowsTheServersMessageAndStays() {
        SelectCompanyActivity select = openWithTheServersList();
        // the session ends before the tap
        AccountManager.getInstance().logout(null);
        await(() -> BaseApplication.getInstance().accesstoken.isEmpty());
        RecyclerView valid = find(R.id.recyclerView);
        CompanyBean before = UserUtils.companyBean;
        valid.getChildAt(1).performClick();
        // The chosen company becomes the current one only once the server has switched to it.
        assertSame(before, UserUtils.companyBean);
        await(() -> lastToast() != null);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertFalse(select.isFinishing());
    }
}
