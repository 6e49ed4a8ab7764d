/*
 * Acts as the application-level hook that the TYRSDK host calls. The constructor stores the
 * context in a static field. onCreate registers an activity listener with TYRSDK whose callbacks
 * mostly just log their own name. Two of them act: onKeyDown opens the XTSDK exit dialog, and
 * onActivityResult turns off automatic login after an account switch. The remaining application
 * callbacks only log.
 */
package qd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRABean;
import com.tygrm.sdk.cb.IApplicationCB;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.core.TYRSDK;
import com.ixtalor.sdk.open.XTSDKApi;

public class TYApplication implements IApplicationCB {

	/**
	 * Public static flag read in onResume and onPause. It starts false, and nothing in this class
	 * sets it.
	 */
	public static boolean isInit = false;
	/**
	 * Static, so every new TYApplication replaces the context seen by all other code that reads
	 * TYApplication.mContext.
	 */
	public static Context mContext;

	public TYApplication(Context mContext) {
		super();
		TYApplication.mContext = mContext;
	}

    @Override
    public void onCreate(final Application application) {
		// The listener is registered only when onCreate runs. Each callback receives the activity
		// it concerns as its last argument.
		TYRSDK.getInstance().setIActivityListener(new IOtherCB() {
			
			@Override
			public void onStop(Activity activity) {
				TYRL.e("application init onStop");				
			}
			
			@Override
			public void onStart(Activity activity) {
				TYRL.e("application init onStart");
			}
			
			@Override
			public void onRestoreInstanceState(Bundle savedInstanceState, Activity activity) {
				TYRL.e("application init onRestoreInstanceState");				
			}
			
			@Override
			public void onResume(Activity activity) {
				TYRL.e("application init onResume");	
				if(isInit){
				}
			}
			
			@Override
			public void onRestart(Activity activity) {
				TYRL.e("application init onRestart");				
			}
			
			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
					Activity activity) {
				TYRL.e("application init onRequestPermissionsResult");				
			}
			
			@Override
			public void onPause(Activity activity) {
				TYRL.e("application init onPause");	
				if(isInit){					
				}
			}
			
			@Override
			public void onNewIntent(Intent data, Activity activity) {
				TYRL.e("application init onNewIntent");				
			}
			
			@Override
			public void onGameLogout(TYRABean user) {
				TYRL.e("application init onGameLogout");				
			}
			
			@Override
			public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack cb) {
				TYRL.e("application init onKeyDown");
				XTSDKApi.with().showExitGameAlertDialog();
				return true;
			}
			
			@Override
			public void onDestroy(Activity activity) {
				TYRL.e("application init onDestroy");				
			}
			
			@Override
			public void onCreate(Activity activity) {
				TYRL.e("application init onCreate");				
			}
			
			@Override
			public void onConfigurationChanged(Configuration newConfig, Activity activity) {
				TYRL.e("application init onConfigurationChanged");				
			}
			
			@Override
			public void onBackPressed(Activity activity) {
				TYRL.e("application init onBackPressed");				
			}
			
			@Override
			public void onAttachedToWindow(Activity activity) {
				TYRL.e("application init onAttachedToWindow");				
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
				TYRL.e("application init onActivityResult");
				// Runs on every activity result, whatever the request or result code, and always
				// sets automatic login after an account switch to false.
				XTSDKApi.with().setAfterSwitchAccountAutoLogin(false);
			}

			@Override
			public void onSaveInstanceState(Bundle outState, Activity activity) {
				TYRL.e("application init onSaveInstanceState");				
			}
		});
		
	
    }

	@Override
	public void onAttachBaseContext(Context base, Application application) {
		TYRL.e("application init onAttachBaseContext");					

	}


	@Override
	public void onTerminate(Application application) {
		TYRL.e("application init onTerminate");			
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig, Application application) {
		TYRL.e("application init onConfigurationChanged");						
	}


}
