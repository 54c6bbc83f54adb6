/*
 * Shows one banner express ad from a load result and only logs failures. When ads arrive, the
 * first one gets click, show and render listeners and a dislike callback, and then render() is
 * requested. On render success the rendered view replaces whatever the container held. Choosing a
 * dislike option empties the container. A load error, an empty or null list, a null first ad or a
 * render failure leaves the container as it was.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.utils.App;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

	/**
	 * 广告的适配器
	 */
	final AdsGdt adsGdt;

	/**
	 * 广告放哪儿？
	 */
	final ViewGroup adContainer;

	/**
	 * 广告属于哪个activity？
	 */
	final Activity activity;

	BannerLoadListener(final AdsGdt adsGdt,
					   final ViewGroup adContainer,
					   final Activity activity) {
		this.adsGdt = adsGdt;
		this.adContainer = adContainer;
		this.activity = activity;
	}

	@Override
	public void onError( int errCode, String errMsg ) {
		App.v( "banner load fail: errCode: " + errCode + ", errMsg: " + errMsg );
	}

	@Override
	public void onNativeExpressAdLoad( final List<TTNativeExpressAd> ads ) {
		if ( ads != null && ads.size() > 0 ) {
			App.v( "banner load success" );
			// Only the first ad is used, and any further ads in the list are ignored.
			final TTNativeExpressAd ttNativeExpressAd = ads.get( 0 );
			if ( ttNativeExpressAd == null ) {
				App.v( "请先加载广告或等待广告加载完毕后再展示广告" );
				return;
			}
			// These listeners are registered before render() is called below, because the render
			// result is reported through them.
			ttNativeExpressAd.setExpressInteractionListener( new TTNativeExpressAd.ExpressAdInteractionListener() {

				@Override
				public void onAdClicked( final View view, final int type ) {
					App.v( "banner clicked" );
				}

				@Override
				public void onAdShow( final View view, final int type ) {
					App.v( "banner showed" );
				}

				@Override
				public void onRenderFail( final View view, final String errMsg, final int errCode ) {
					App.v( "banner renderFail, errCode" + errCode + ", errMsg: " + errMsg );

				}

				@Override
				public void onRenderSuccess( final View view, final float width, final float height ) {
					App.v( "banner render success" );
					//渲染成功的回调时
					adContainer.removeAllViews();
					adContainer.addView( view );
				}
			} );
			// The callback is bound to the activity, and picking any dislike reason removes the
			// banner by emptying the container.
			ttNativeExpressAd.setDislikeCallback( activity, new TTAdDislike.DislikeInteractionCallback() {

				@Override
				public void onSelected( final int position, final String value, final boolean enforce ) {
					App.v( "banner closed" );
					adContainer.removeAllViews();
				}

				@Override
				public void onCancel() {}

				@Override
				public void onShow() {}
			} );

			// Rendering starts here, and its outcome arrives later in onRenderSuccess or
			// onRenderFail.
			ttNativeExpressAd.render();

		} else {
			// This branch covers both a null list and an empty list, and nothing is shown.
			App.v( "banner load success, but list is null" );
		}
	}
}
