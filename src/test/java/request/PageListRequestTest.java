/*
 * Sends two page requests for suggested questions to the local test server and checks how
 * asPageList maps each reply into rows, a total and a last-page flag. blockingFirst waits for the
 * first result, so each page call returns its parsed PageList.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrevia.crderd.app.data.model.QuestionBean;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.TestServer;
import com.calrevia.sdk.net.PageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page request comes back as a PageList: the rows of the page, the total, and whether more pages follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PageListRequestTest {

    @Test
    public void pagesOfSuggestedQuestionsParseIntoPageLists() throws Exception {
        // Must run before page() so that the requests reach the test server.
        TestServer.start();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initCalreviaSdk("wx-test", "");
        PageList<QuestionBean> first = page(1);
        assertEquals(5, first.getDatas().size());
        // With a total of 7 and pageSize 5, page one holds 5 rows and is not the last; page two
        // holds the 7 - 5 = 2 rows left and is the last.
        assertEquals(7, first.getTotal());
        assertFalse(first.isLastPage());
        assertFalse(first.getDatas().get(0).getQuestionText().isEmpty());
        PageList<QuestionBean> second = page(2);
        assertEquals(2, second.getDatas().size());
        assertTrue(second.isLastPage());
    }

    private static PageList<QuestionBean> page(int pageNum) {
        // asPageList is given the row class because PageList<QuestionBean> carries no element type
        // at run time.
        return BaseRequest.postJson("/ocp-gpt/gptQuestionConfig/openApi/page")
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 5)
                .asPageList(QuestionBean.class)
                .blockingFirst();
    }
}
