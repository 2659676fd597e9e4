/*
 * Declares the Room queries over three tables: scans_entry holds individual scans, scans_product
 * holds product data keyed by EAN code, and scans_queue holds pending scans. Reads are filtered by
 * userid and company and returned as LiveData. Inserts and updates replace rows with a clashing
 * key, and the cleanup and clear methods act on every user and company.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import eu.galdarex.bgrouplibrary.data.db.ScanEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;

import java.util.List;

import org.joda.time.LocalDate;

@Dao
public interface ScanDao
{
    /**
     * Column list that gives each scans_product column a product_ prefix. getQueueEntries uses the
     * same aliases inline.
     */
    static final String PRODUCT_SELECTION = "b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name ";

    /**
     * The subquery groups recent scans by code, and because MIN(user) is its only aggregate,
     * SQLite takes code and date from the row holding the smallest user. The outer LEFT JOIN keeps
     * every product of the user, even one with no scan after since. Such rows get NULL a columns
     * and, since NULL sorts lowest in SQLite, come last under ORDER BY date DESC.
     */
    @Query("SELECT a.code,a.userid,a.date,b.image,b.title,b.subtitle,b.eancode,b.baseproduct,a.user FROM scans_product b LEFT OUTER JOIN ( SELECT code,userid,date,MIN(user) as user FROM scans_entry WHERE userid=:userid AND company=:company AND date>:since GROUP BY code) as a ON a.code=b.eancode WHERE b.userid=:userid AND b.company=:company GROUP BY b.eancode ORDER BY date DESC")
    LiveData<List<ScanProductEntry>> getHistoryEntries(String userid, String company, long since);

    /**
     * Inner join, so only scans whose code has a product row are counted. For example, a code
     * scanned 3 times after since yields number 3, and only the top limit codes by that count are
     * returned.
     */
    @Query("SELECT COUNT(se.code) number,sp.image,sp.title,sp.subtitle, sp.eancode, sp.baseproduct, sp.salesunit, sp.plaincode FROM scans_entry se, scans_product sp WHERE se.userid=:userid AND se.company=:company AND se.code=sp.eancode AND se.date>:since GROUP BY se.code ORDER BY COUNT(se.code) DESC LIMIT :limit")
    LiveData<List<ScanProductCountEntry>> getMostScannedEntries(String userid, String company, long since, int limit);

    /**
     * On a primary-key clash, SQLite deletes the old row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addScanEntry(ScanEntry scan);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addScanProduct(ScanProduct scanProduct);

    @Delete()
    void deleteScanEntry(ScanEntry code);

    /**
     * Removes every scan of the code for that user and company, whatever its date or number.
     */
    @Query("DELETE FROM scans_entry WHERE code=:code AND userid=:userid AND company=:company")
    void deleteScanEntryByCode(String code, String userid, String company);

    /**
     * Removes only the scan that also matches the given date and number, leaving the code's other
     * scans.
     */
    @Query("DELETE FROM scans_entry WHERE code=:code AND userid=:userid AND company=:company AND date=:date AND number=:number")
    void deleteScanEntryByCode(String code, String userid, String company, LocalDate date, int number);

    /**
     * This deletes uploaded entries older than date for all users and companies.
     */
    @Query("DELETE FROM scans_entry WHERE hasbeenuploaded=1 AND date<:date")
    void cleanUpScanEntries(LocalDate date);

    /**
     * Matches against the codes of all users, so a product survives while any scan refers to it. A
     * product referenced only by scans_queue is also removed, and that queue entry then drops out
     * of getQueueEntries.
     */
    @Query("DELETE FROM scans_product WHERE eancode NOT IN (SELECT code FROM scans_entry)")
    void cleanUpProductEntries();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addScanQueueEntry(ScanQueueEntry scanQueueEntry);

    /**
     * The comma join is an inner join, so a queue entry appears only if its code has a
     * scans_product row.
     */
    @Query("SELECT a.id, a.userid, a.company, a.user, a.time, a.limitreached, a.limitreachedmessage, a.hasbeenshown, a.actualtime, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM scans_queue a, scans_product b WHERE a.userid=:userid AND a.company=:company AND a.code=b.eancode;")
    LiveData<List<ScanQueueProductEntry>> getQueueEntries(String userid, String company);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateScanQueueEntry(ScanQueueEntry scanQueueEntry);

    @Delete()
    void deleteScanQueueEntry(ScanQueueEntry scanQueueEntry);

    /**
     * Empties the queue for every user and company, not only the current one.
     */
    @Query("DELETE FROM scans_queue")
    void clearScanQueue();

}
