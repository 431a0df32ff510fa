// Stand-in for the vendor UI specs' ShortcutContentSingleChoiceManger (not served by any registry): a page choosing one
// of the bean's items, as radio buttons; its data is the chosen index.
package com.tuya.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;

public class ShortcutContentSingleChoiceManger extends IShortcutContentManager {
    private final RadioGroup group;
    private final ContentTypeSingleChooseBean bean;

    public ShortcutContentSingleChoiceManger(Context context, ContentTypeSingleChooseBean bean, IDialogListener listener) {
        super(context, 0, null);
        this.bean = bean;
        group = new RadioGroup(context);
        String[] items = bean.getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(items[i]);
            group.addView(button);
        }
        group.check(bean.getChooseItem() + 1);
        group.setOnCheckedChangeListener((g, id) -> bean.setChooseItem(id - 1));
    }

    @Override
    public View getContentView() {
        return group;
    }

    @Override
    public Object getData() {
        return group.getCheckedRadioButtonId() - 1;
    }

    @Override
    public void setData(Object data, IDpParseBean dpParseBean) {
        if (data instanceof Integer) group.check((Integer) data + 1);
    }
}
