package eu.galdarex.bgrouplibrary.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

/**
 * A scanned code waiting in the scan queue (table scan_queue_entries) until its product is
 * resolved: by whom, which code and quantity, when it was scanned, its sync state and when it was
 * last synchronized.
 */
@Entity(tableName = "scan_queue_entries")
public class ScanQueueEntry {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company;
    private String userid;
    private String code;
    private int quantity;
    private DateTime dateTime;
    private int state;
    private DateTime synchronizeDateTime;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public int getQuantity() { return quantity; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public DateTime getDateTime() { return dateTime; }

    public void setDateTime(DateTime dateTime) { this.dateTime = dateTime; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public DateTime getSynchronizeDateTime() { return synchronizeDateTime; }

    public void setSynchronizeDateTime(DateTime synchronizeDateTime) { this.synchronizeDateTime = synchronizeDateTime; }
}
