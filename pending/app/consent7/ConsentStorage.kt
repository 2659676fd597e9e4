/*
 * Persists consent state as serialized strings in a preferences-backed store, under the keys
 * "settings", "session_buffer", "consents_buffer" and "tcf". Settings are read lazily through an
 * in-memory cache that saveSettings also refreshes. getSettings, or an earlier save, must fill
 * that cache before saveSettings can compare versions and raise the "user_action_required" flag.
 * The other keys are decoded again on every read and fall back to default objects when absent or
 * undecodable. confirmEntry runs the migration steps whose `b` matches a requested version pair.
 */
package app.consent7

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentHistory
import com.usercentrics.sdk.services.deviceStorage.models.StorageService
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import eu.galdarex.bgrouplibrary.tools.ResponseType
import kotlin.reflect.typeOf

class ConsentStorage(
   val deviceStorage: ResponseType,
   val json: V6.a_2,
   useAlternativeMigration: Int,
   val migrationSteps: ArrayList<r7.b_2>,
   json2: N6.a_2
) : ConsentStorageContract {
   /**
    * Shared by getSettings and saveSettings; once it is set, later changes to the "settings" pref
    * made outside this class are not seen.
    */
   var cachedSettings: StorageSettings? = null
   val legacyStorage: PrefsEditor = deviceStorage.legacyStorage as PrefsEditor
   /**
    * Every key in this class is read from and written to this store; the cast throws if
    * deviceStorage holds another type.
    */
   val store: PrefsEditor = deviceStorage.store as PrefsEditor

   val sessionBuffer: List<StorageSessionEntry>
      get() {
         A.f_2.e()
         val value = store.prefs.getString("session_buffer", null)
         // A missing or blank value yields the fallback below instead of a decode attempt.
         if (value != null && !Lb.n_2.I(value)) {
            val format = N6.b_2.a
            return format.a(value, D.e_2.a0(format.b, typeOf<List<StorageSessionEntry>>())) as List<StorageSessionEntry>
         }
         return pb.r_2.s
      }

   fun saveSessionBuffer(buffer: Set<StorageSessionEntry>) {
      val format = N6.b_2.a
      // Encoded as a Set, so duplicate entries collapse before writing, while the getter decodes
      // the same string as a List.
      val content = format.b(D.e_2.a0(format.b, typeOf<Set<StorageSessionEntry>>()), buffer)
      store.putPref("session_buffer", content)
   }

   @Throws(r7.d_2::class)
   fun confirmEntry(dry: Int, previousVersion: Int) {
      // For example, dry = 2 and previousVersion = 3 select only the steps whose `b` is 3; with no
      // such step the exception is thrown before any step runs.
      val match = migrationSteps.firstOrNull { it.b - 1 == dry && it.b == previousVersion }
      if (match == null) {
         throw r7.d_2(dry, previousVersion)
      }
      // Runs every matching step in list order, not only the first match.
      for (step in migrationSteps) {
         if (step.b - 1 == dry && step.b == previousVersion) {
            step.a()
         }
      }
   }

   fun saveSettings(updatedConsentSettings: g7.f_2, updatedServiceList: List<g7.g_2>) {
      val existingSettings = cachedSettings
      val storedVersion = existingSettings?.e
      // With nothing cached, or a blank cached version, no comparison is made and the flag stays
      // as it was.
      if (storedVersion != null && !Lb.n_2.I(storedVersion)) {
         val changes = updatedConsentSettings.h
         if (!changes.isEmpty()) {
            val parts = Lb.f_2.i0(updatedConsentSettings.k, charArrayOf('.'))
            val storedParts = Lb.f_2.i0(storedVersion, charArrayOf('.'))
            // Each listed index compares one dot-separated part, e.g. stored "1.2.3", new "1.3.0"
            // and changes containing 1 compare "3" with "2" and set the flag.
            if (changes.contains(0) && parts[0] != storedParts[0]
               || changes.contains(1) && parts[1] != storedParts[1]
               || changes.contains(2) && parts[2] != storedParts[2]
            ) {
               store.putPref("user_action_required", "true")
            }
         }
      }
      val category = if (updatedConsentSettings.g) {
         // Whichever of `i` or `j` the flag `g` selects must be non-null, or the `!!` throws
         // before anything is saved.
         updatedConsentSettings.i?.let { (it.W as g7.D_2).b }!!
      } else {
         updatedConsentSettings.j?.let { (it.V as g7.D_2).b }!!
      }
      val services = updatedServiceList.map { service ->
         val histories = service.p.a.map { entry ->
            val action = s7.b_2.Companion.a(entry.a)
            val type = s7.c_2.Companion.a(entry.c)
            StorageConsentHistory(action, entry.b, type, entry.d, entry.e)
         }
         StorageService(histories, service.p.b, service.f, service.s)
      }
      val settings = StorageSettings(
         updatedConsentSettings.e,
         updatedConsentSettings.f,
         category.a,
         services,
         updatedConsentSettings.k
      )
      // The cache is updated before the write, so later reads see the new settings even though
      // apply writes them asynchronously.
      cachedSettings = settings
      store.putPref("settings", N6.b_2.a.b(StorageSettings.Companion.serializer(), settings))
   }

   fun findMaxServiceTime(): Long? {
      // Services whose a() is null are skipped; null results when no service has a value.
      return getSettings().d.mapNotNull { it.a() }.maxOrNull()
   }

   fun getMaxServiceTime(): Long? {
      return findMaxServiceTime()
   }

   fun getConsentsBuffer(): ConsentsBuffer {
      A.f_2.e()
      // A missing key is passed on as an empty string, and a null decode result falls back to a
      // new buffer.
      val value = store.prefs.getString("consents_buffer", null) ?: ""
      val buffer = N6.b_2.a(N6.b_2.a, ConsentsBuffer.Companion.serializer(), value, null)
      return buffer ?: ConsentsBuffer(pb.r_2.s)
   }

   fun getSettings(): StorageSettings {
      var settings = cachedSettings
      if (settings == null) {
         val jsonStr = store.prefs.getString("settings", null)
         if (jsonStr != null && !Lb.n_2.I(jsonStr)) {
            settings = N6.b_2.a(N6.b_2.a, StorageSettings.Companion.serializer(), jsonStr, json)
         }
         if (settings == null) {
            // Cached too, so a missing or undecodable pref is only read once.
            settings = StorageSettings("", "", "", pb.r_2.s, "")
         }
         cachedSettings = settings
      }
      return settings
   }

   fun getTcf(): StorageTCF {
      // Not cached: the pref is decoded again on every call.
      val tcfJson = store.prefs.getString("tcf", null) ?: ""
      val tcf = if (!Lb.n_2.I(tcfJson)) {
         N6.b_2.a(N6.b_2.a, StorageTCF.Companion.serializer(), tcfJson, json)
      } else {
         null
      }
      return tcf ?: StorageTCF(null, null, 7)
   }
}
