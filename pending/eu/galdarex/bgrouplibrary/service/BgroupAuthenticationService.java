/*
 * Android bound service whose onBind builds a new BgroupAuthenticator on every call and returns
 * that authenticator's binder to the binding client.
 */
package eu.galdarex.bgrouplibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvitro.mobile.lib.commerce.auth.BgroupAuthenticator;

public class BgroupAuthenticationService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        BgroupAuthenticator authenticator = new BgroupAuthenticator(this);

        return authenticator.getIBinder();
    }
}
