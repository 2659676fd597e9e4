/*
 * Feeds hand-built RemoteMessages straight into BgroupFirebaseMessagingService.onMessageReceived
 * and inspects what was posted. The service comes from Robolectric.buildService without any
 * lifecycle call. After the message is handled, the notification posted with id 0 is read from the
 * shadowed NotificationManager, and its contentIntent's saved Intent shows which screen a tap
 * would open.
 */
package eu.galdarex.bgrouplibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity;
import stubs.server.ShopBackend;

/**
 * What the app does with a received push: it posts a notification with the push's title and
 * text, and a tap opens the screen the push is about.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest extends AppTest {

    /** A message as Firebase hands it to the service: notification payload and data. */
    private static RemoteMessage push(String title, String body, String... data) {
        // Title and body go under the notification keys the Bundle-based RemoteMessage constructor
        // reads. The varargs are read as key, value pairs and added as plain data entries.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        // An odd number of data strings makes data[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void cmsPagePushShowsANotificationThatOpensThePage() throws Exception {
        // Built as the system builds it; onCreate is left out (it starts Google Play services messaging).
        BgroupFirebaseMessagingService service = Robolectric.buildService(BgroupFirebaseMessagingService.class).get();
        // pushType "cmsPage" selects the CMS page target, and cmsPageId names the page.
        service.onMessageReceived(push("Hotline", "Our service hours", "pushType", "cmsPage", "cmsPageId", "service"));

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both tests read the notification with id 0, so the service is expected to post under
        // that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull("no notification", notification);
        assertEquals("Hotline", shadowOf(notification).getContentTitle().toString());
        assertEquals("Our service hours", shadowOf(notification).getContentText().toString());

        // The Intent the PendingIntent was built from, as Robolectric saved it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The page itself, as CmsContentPageActivity shows it, is CmsContentPageTest's.
        assertEquals(CmsContentPageActivity.class.getName(), tap.getComponent().getClassName());
        // The page id comes from the push data, and the page title from the notification title.
        assertEquals("service", tap.getStringExtra("PAGE_ID"));
        assertEquals("Hotline", tap.getStringExtra("PAGE_TITLE"));
    }

    @Test
    public void sharedBookmarkPushWithoutTitleShowsItsNotification() {
        BgroupFirebaseMessagingService service = Robolectric.buildService(BgroupFirebaseMessagingService.class).get();
        // A null title must not stop the notification; only its text is checked.
        service.onMessageReceived(push(null, "Workshop list", "pushType", "newSharedBookmark"));

        Context context = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull("no notification", notification);
        assertEquals("Workshop list", shadowOf(notification).getContentText().toString());
    }
}
