/*
 * Room maps each private field to a scan_entries column through its getter and setter, so a new
 * column needs both; rows are built by the no-argument constructor and filled by setters.
 */
package eu.galdarex.bgrouplibrary.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.joda.time.LocalDate;

/**
 * One scan of a code (table scan_entries): by whom (company, user), when (day and time in
 * millis), which EAN code and how many pieces.
 */
@Entity(tableName = "scan_entries")
public class ScanEntry {
    /**
     * Left at 0, the id is assigned by Room on insert; a nonzero id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String company;
    private String userid;
    /**
     * Room has no built-in mapping for a Joda LocalDate, so this column needs a type converter
     * registered on the database.
     */
    private LocalDate date;
    private long time;
    private String eancode;
    private int amount;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public String getEancode() { return eancode; }

    public void setEancode(String eancode) { this.eancode = eancode; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }
}
