/*
 * Loads and renders one banner express ad like the plain banner listener, but also reports the
 * outcome to the caller. The fail callback gets a message for a load error, a null or empty list,
 * a null first ad or a render failure. The success callback runs only after the rendered view is
 * placed in the container. The complete callback runs after fail or success, so it closes every
 * outcome. Any of the three callbacks may be null and is then skipped. A dislike choice only
 * empties the container and triggers none of them.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.List;

class BannerLoadWithCallbackListener implements TTAdNative.NativeExpressAdListener {

	/**
	 * 广告的适配器
	 */
	final AdsGdt adsGdt;

	/**
	 * 广告加载或渲染失败后的回调方法
	 */
	final Action1 fail;

	/**
	 * 广告加载或渲染结束(成功或失败)后的回调方法
	 */
	final Action complete;

	/**
	 * 广告渲染成功后的回调方法
	 */
	final Action success;

	/**
	 * 广告放哪儿？
	 */
	final ViewGroup adContainer;

	/**
	 * 广告属于哪个activity？
	 */
	final Activity activity;

	BannerLoadWithCallbackListener(final AdsGdt adsGdt,
								   final Action1 fail,
								   final Action complete,
								   final ViewGroup adContainer,
								   final Action success,
								   final Activity activity) {
		this.adsGdt = adsGdt;
		this.fail = fail;
		this.complete = complete;
		this.adContainer = adContainer;
		this.success = success;
		this.activity = activity;
	}

	@Override
	public void onError( int errCode, String errMsg ) {
		App.v( "banner load fail: errCode: " + errCode + ", errMsg: " + errMsg );
		// The message passed to fail is the same text that was logged, and fail runs before
		// complete.
		if ( fail != null ) {
			fail.invoke( "banner load fail: errCode: " + errCode + ", errMsg: " + errMsg );
		}
		if ( complete != null ) {
			complete.invoke();
		}
	}

	@Override
	public void onNativeExpressAdLoad( final List<TTNativeExpressAd> ads ) {
		if ( ads != null && ads.size() > 0 ) {
			App.v( "banner load success" );
			final TTNativeExpressAd ttNativeExpressAd = ads.get( 0 );
			// A null first ad counts as a failure, and the method returns before any listener is
			// set, so render never starts.
			if ( ttNativeExpressAd == null ) {
				App.v( "请先加载广告或等待广告加载完毕后再展示广告" );
				if ( fail != null ) {
					fail.invoke( "返回的1个广告是空的" );
				}
				if ( complete != null ) {
					complete.invoke();
				}
				return;
			}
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


					// A render failure reports in the same order as load errors: fail first, then
					// complete.
					if ( fail != null ) {
						fail.invoke( "banner renderFail, errCode" + errCode + ", errMsg: " + errMsg );
					}
					if ( complete != null ) {
						complete.invoke();
					}

				}

				@Override
				public void onRenderSuccess( final View view, final float width, final float height ) {
					App.v( "banner render success" );
					//渲染成功的回调时
					adContainer.removeAllViews();
					adContainer.addView( view );

					if ( success != null ) {
						success.invoke();
					}
					if ( complete != null ) {
						complete.invoke();
					}
				}
			} );
			// Closing the banner through the dislike dialog clears the container without calling
			// fail, success or complete.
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

			// After this call the outcome is reported only by the render listener above, which is
			// where success or fail and then complete are invoked.
			ttNativeExpressAd.render();

		} else {
			// This branch covers a null list as well as an empty one, and it reports through fail
			// and then complete.
			App.v( "banner load success, but list is null" );

			if ( fail != null ) {
				fail.invoke( "banner load success, but list is null" );
			}
			if ( complete != null ) {
				complete.invoke();
			}
		}
	}
}
