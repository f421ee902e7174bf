package com.calrevia.crderd.app.ui.adapter;

import com.calrevia.crderd.app.data.model.LabelBean;
import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * @Description: 有效期滚轮，显示各项的名称
 */
public class ValidityAdapter implements WheelAdapter<String> {

    private final List<LabelBean> items;

    public ValidityAdapter(List<LabelBean> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index).getName();
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
