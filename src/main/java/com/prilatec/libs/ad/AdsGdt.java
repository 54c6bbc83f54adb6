/*
 * Loads a template banner ad through TTAdNative.loadBannerExpressAd, with the placement id read
 * from a string resource at construction. Both showBanner overloads pass the container and
 * activity to a listener object; the longer one also passes the success, fail and complete
 * callbacks.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

/**
 * 模板横幅广告，放进 container
 */
public class AdsGdt {

	/**
	 * 广告位id，默认 R.string.gdt_banner
	 */
	public String bannerId;

	final Activity activity;

	public AdsGdt( final Activity activity ) {
		this.activity = activity;
		bannerId = activity.getString( R.string.gdt_banner );
	}

	public void showBanner( final ViewGroup container ) {
		// bannerId is read at call time, so a value assigned after construction applies to the
		// next load.
		TTAdNative.loadBannerExpressAd( activity, bannerId, new BannerLoadListener( this, container, activity ) );
	}

	/**
	 * 成功或失败之后都调用 complete；回调都可为 null
	 */
	public void showBanner( final ViewGroup container, final Action success, final Action1<String> fail, final Action complete ) {
		TTAdNative.loadBannerExpressAd( activity, bannerId,
				new BannerLoadWithCallbackListener( this, fail, complete, container, success, activity ) );
	}
}
