// Stand-in for the consent SDK (Usercentrics), which no registry serves: the data of one consent
// save that the app hands on (app.callbacks3.ConsentSaver). The app reads none of its members.
package com.usercentrics.sdk.v2.consent.data;

public final class SaveConsentsData {
}
