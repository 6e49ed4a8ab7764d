/*
 * Runs the host's whole sequence once against a local server, with SDK logs sent to stdout:
 * application start, init, a login call, a pay request, then a role upload. Because no dialog is
 * clicked, it waits only for observable ends, not for success.
 */
package qd;

import android.app.Activity;

import backend.StandInServer;

import com.tygrm.sdk.bean.*;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host; the host stand-in prints what it receives. Nobody clicks the SDK's dialogs, so login waits at the
 * privacy agreement and pay and role upload are refused. Run: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer server = new StandInServer();
        // Set before any request, so every SDK address points at this server.
        System.setProperty("xtsdk.server", server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new TYApplication(activity).onCreate(activity.getApplication());
        PluginTest.init(activity, "100");
        new TYLogin(activity).onCall(new TYRLoginResult());
        new TYPay(activity).onCall(new TYRPayResult("cp-1", "元宝", "6", new TYRCPUI("1", "一区", "r1", "勇者")));
        // Waits until the host holds a pay result, whichever value it is.
        PluginTest.await(() -> TYRSDK.getInstance().payResult != null);
        new TYSubmit(activity).onCall(new TYRUploadInfo("r1", "勇者", "1", "一区", "10", "500", "3", UserUploadType.ENTER_GAME));
        // Ends once tag 3011 has more than one log line; PluginTest looks under that tag for the
        // role upload failure.
        PluginTest.await(() -> ShadowLog.getLogsForTag("3011").size() > 1);
        server.stop();
    }
}
