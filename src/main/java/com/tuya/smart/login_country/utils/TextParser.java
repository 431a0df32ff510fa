/*
 * Builds styled TextView text, with optional clickable parts, from segments added in order. Each
 * append stores one segment's text, pixel size and colour, and the second overload adds a click
 * listener. parse joins all segments and lays spans over each one at its running offset. Calls
 * chain because append returns this.
 */
package com.tuya.smart.login_country.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.utils.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class TextParser {
    private List<TextBean> textList = new LinkedList<>();

    public TextParser append(String text, int textSize, int color) {
        // Null text is skipped silently, so the chain and the later offsets are unaffected.
        if (text == null) {
            return this;
        }
        TextBean bean = new TextBean();
        bean.text = text;
        // The size is given in dp and stored in pixels, converted against the application context,
        // so AbsoluteSizeSpan later receives pixels.
        bean.size = DensityUtil.dip2px(MicroContext.getApplication(), textSize);
        bean.color = color;
        textList.add(bean);
        return this;
    }

    public TextParser append(String text, int textSize, int color, View.OnClickListener onClickListener) {
        if (text == null) {
            return this;
        }
        TextBean bean = new TextBean();
        bean.text = text;
        bean.size = DensityUtil.dip2px(MicroContext.getApplication(), textSize);
        bean.color = color;
        bean.onClickListener = onClickListener;
        textList.add(bean);
        return this;
    }


    /**
     * parse does not clear textList. If you append after a parse and parse again, every segment is
     * rendered, old and new.
     */
    public void parse(TextView tv) {

        StringBuilder totalText = new StringBuilder();

        for (TextBean textBean : textList) {
            totalText.append(textBean.text);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalText);
        // Start offset of the current segment. For example, the segments "Agree " (6 chars) and
        // "Terms" (5 chars) get spans over 0 to 6 and 6 to 11.
        int index = 0;

        for (TextBean textBean : textList) {
            if (textBean.onClickListener != null) {
                spannableStringBuilder.setSpan(new MyClickableSpan(
                        textBean.onClickListener), index, index + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The explicit UnderlineSpan supplies the underline. MyClickableSpan's empty
                // updateDrawState drops ClickableSpan's default link colour and underline, so the
                // segment keeps its own colour.
                spannableStringBuilder.setSpan(new UnderlineSpan(), index, index + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(textBean.color), index, index + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Every segment, clickable or not, gets a white background.
            spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.WHITE), index, index + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textBean.size), index, index + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            index += textBean.text.length();
        }

        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        tv.setText(spannableStringBuilder);

    }

    private static class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener clickListener) {
            mOnClickListener = clickListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }

    private static class TextBean {
        private String text;
        private int size;
        private int color;
        private View.OnClickListener onClickListener;
    }
}
