/*
 * Gives list adapters a reusable per-row holder so getView needs no boilerplate. getHolder either
 * inflates a new row or recovers the holder that the constructor stored in the row view's tag. The
 * caller then fetches child views by id through getView, which caches each lookup in a map. set
 * writes text or an image address into one child and returns the holder so calls can be chained.
 */
package com.tuya.smart.deviceconfig.search.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * ListView的单个Item的ViewHolder 目的是提供通用 ListView的Adapter,而无需在getView方法里写一堆样板逻辑
 *
 */
public class ViewHolder {

	private View mConvertView;
	private Map<Integer, View> mViewMap;

	public ViewHolder(Context context, int layoutId, ViewGroup parent) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		mViewMap = new HashMap<Integer, View>();
		// Storing the holder in the tag is what lets getHolder recover it from a recycled
		// convertView without inflating again.
		mConvertView.setTag(this);
	}

	/**
	 *
	 * @param context
	 *            上下文对象(不可以为空)
	 * @param layoutId
	 *            单个Item的布局(不可以为空)
	 * @param convertView
	 *            复用的convertview,如果没有,则传Null即可
	 * @param parent
	 *            父布局,创建View布局参数用,当convertview不为空时,可以传null
	 * @return 构建好的ViewHolder
	 */
	public static synchronized ViewHolder getHolder(Context context,
			int layoutId, View convertView, ViewGroup parent) {
		// A non-null convertView must have come from this class, or the cast of its tag fails or
		// yields null.
		if (null == convertView)
			return new ViewHolder(context, layoutId, parent);
		else
			return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 获得当前item的子view以赋值等操作
	 *
	 * @param viewId
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// Lookups are cached by id, including a null from findViewById, so a missing id is never
		// searched again.
		if (mViewMap.containsKey(viewId))
			return (T) mViewMap.get(viewId);
		else {
			View view = mConvertView.findViewById(viewId);
			mViewMap.put(viewId, view);
			return (T) view;
		}
	}

	/**
	 * 设置文本或图片地址
	 *
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder set(int viewId, String text) {
		View view = getView(viewId);
		// Only TextView and SimpleDraweeView are handled; for any other view type, or a null view,
		// nothing is set.
		if(view instanceof TextView){
			((TextView) view).setText(text);
		}else if (view instanceof SimpleDraweeView){
			Uri uri = Uri.parse(text);
			((SimpleDraweeView) view).setImageURI(uri);
		}
		return this;
	}

}
