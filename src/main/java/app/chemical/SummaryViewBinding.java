/*
 * Packs unrelated roles into one class chosen by kind, each reusing the same Object fields as
 * different types. bind checks a search form's views and wraps them as a kind 5 binding whose root
 * getRoot returns. The Database_Impl constructor builds kind 0, whose querySummaries returns
 * LiveData over chemical_summaries that Room re-runs when that table changes. readSummary turns
 * one cursor row into a Summary with ChemicalDataConverters, and the address constructor builds
 * kind 9 from repository objects plus three empty maps.
 */
package app.chemical;


import eu.galdarex.bgrouplibrary.R;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import eu.galdarex.bgrouplibrary.data.db.chemical.CMVideoDatasDataConverter;
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.database.Database_Impl;
import eu.galdarex.bgrouplibrary.repository.AddressBuckets;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.repository.UserDepartmentPair;
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.util.HashMap;


import androidx.room.util.CursorUtil;
import app.ui.util.BaseDecoder;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

/**
 * Depending on {@code kind}, holds the views of a layout, the chemical summary queries
 * or the cached settings loader.
 */
public final class SummaryViewBinding implements ViewBinding {
    /**
     * Picks the role of this instance: 1 to 5 hold a layout's views, 0 the chemical summary
     * queries, 9 the address lookup state. (Kind 7, Firebase Crashlytics' settings loader merged
     * into this class, is library code the app never builds and is left out.) Each role reads the shared
     * Object fields as different types, so a field is only valid for the kind that stored it.
     */
    public final int kind;
    /**
     * Slot meaning per kind: kind 0 holds helpers built over the database, kind 5 the search
     * form's views, and kind 9 the address repository objects; the constructors show the exact
     * assignment.
     */
    public Object settingsRef;
    public Object pendingTask;
    /**
     * Root layout for kinds 1 to 5 (returned by getRoot), the Room database for kind 0 (required
     * by querySummaries), a new HashMap for kind 9.
     */
    public Object database;
    public Object dao;
    public Object converter;
    public Object settingsSource;
    public Object user;
    public Object department;
    public Object callback;

    // The security screen's views (kind 8): its three barrier switches, the PIN button and icon,
    // the measure detail text, the alternatives spinner, the principle text and the rows layout.
    public Object firstSwitch;
    public Object secondSwitch;
    public Object thirdSwitch;
    public Object buttonChange;
    public Object pinIndicator;
    public Object textMeasureDetail;
    public Object spinnerAlternatives;
    public Object textPrinciple;
    public Object layoutRows;

    /**
     * Sets only kind; every Object field stays null.
     */
    public SummaryViewBinding(int i) {
        this.kind = i;
    }

    /**
     * Reads each column by name, so column order in the query does not matter and a column left
     * out of the projection is tolerated.
     */
    public static Summary readSummary(SummaryViewBinding binding, Cursor cursor) {
        HazardList hazardList;
        String articleNumber;
        String articleNumberDisplay;
        String userId;
        String articleTitle;
        String baseProductNumber;
        String previewPicture;
        String assigneesJson;
        AssigneeList assigneeList;
        UidList uidList;
        String value;
        // CursorUtil.getColumnIndex gives -1 for a column the cursor lacks; every read below
        // checks for that before touching the cursor.
        int articleNumberIndex = CursorUtil.getColumnIndex(cursor, "article_number");
        int articleNumberDisplayIndex = CursorUtil.getColumnIndex(cursor, "article_number_display");
        int userIdIndex = CursorUtil.getColumnIndex(cursor, "userid");
        int articleTitleIndex = CursorUtil.getColumnIndex(cursor, "article_title");
        int baseProductNumberIndex = CursorUtil.getColumnIndex(cursor, "base_product_number");
        int previewPictureIndex = CursorUtil.getColumnIndex(cursor, "preview_picture");
        int assigneesIndex = CursorUtil.getColumnIndex(cursor, "assignees");
        int assigneesUidsIndex = CursorUtil.getColumnIndex(cursor, "assigneesUids");
        int hazardsIndex = CursorUtil.getColumnIndex(cursor, "hazards");
        // For each plain text column, a missing column and an SQL NULL both give null.
        if (articleNumberIndex == -1 || cursor.isNull(articleNumberIndex)) {
            articleNumber = null;
        } else {
            articleNumber = cursor.getString(articleNumberIndex);
        }
        if (articleNumberDisplayIndex == -1 || cursor.isNull(articleNumberDisplayIndex)) {
            articleNumberDisplay = null;
        } else {
            articleNumberDisplay = cursor.getString(articleNumberDisplayIndex);
        }
        if (userIdIndex == -1 || cursor.isNull(userIdIndex)) {
            userId = null;
        } else {
            userId = cursor.getString(userIdIndex);
        }
        if (articleTitleIndex == -1 || cursor.isNull(articleTitleIndex)) {
            articleTitle = null;
        } else {
            articleTitle = cursor.getString(articleTitleIndex);
        }
        if (baseProductNumberIndex == -1 || cursor.isNull(baseProductNumberIndex)) {
            baseProductNumber = null;
        } else {
            baseProductNumber = cursor.getString(baseProductNumberIndex);
        }
        if (previewPictureIndex == -1 || cursor.isNull(previewPictureIndex)) {
            previewPicture = null;
        } else {
            previewPicture = cursor.getString(previewPictureIndex);
        }
        // Assignees are stored as JSON; a missing column or NULL gives a null list, otherwise Gson
        // builds an AssigneeList.
        if (assigneesIndex == -1) {
            assigneeList = null;
        } else {
            if (cursor.isNull(assigneesIndex)) {
                assigneesJson = null;
            } else {
                assigneesJson = cursor.getString(assigneesIndex);
            }
            if (assigneesJson == null) {
                Gson gson = ChemicalDataConverters.gson;
                assigneeList = null;
            } else {
                assigneeList = ChemicalDataConverters.gson.fromJson(assigneesJson, AssigneeList.class);
            }
        }
        // Unlike the other columns, a present but NULL assigneesUids value still yields an object:
        // parseUidList turns null into an empty UidList, so only a missing column gives null.
        if (assigneesUidsIndex == -1) {
            uidList = null;
        } else {
            if (cursor.isNull(assigneesUidsIndex)) {
                value = null;
            } else {
                value = cursor.getString(assigneesUidsIndex);
            }
            uidList = ChemicalDataConverters.parseUidList(value);
        }
        // parseHazards returns null for null text, so a missing column and NULL both give a null
        // hazard list.
        if (hazardsIndex == -1) {
            hazardList = null;
        } else {
            if (cursor.isNull(hazardsIndex)) {
                value = null;
            } else {
                value = cursor.getString(hazardsIndex);
            }
            hazardList = ChemicalDataConverters.parseHazards(value);
        }
        return new Summary(articleNumber, articleNumberDisplay, userId, articleTitle, baseProductNumber, previewPicture, assigneeList, uidList, hazardList);
    }

    /**
     * Each required view is looked up in order, and i is moved to its ID before the lookup, so the
     * first missing one is the ID named in the exception. Example: if searchName is absent, i
     * holds R.id.searchName and the message ends with that resource's name. The root must be a
     * LinearLayout, since it is cast to one.
     */
    public static SummaryViewBinding bind(View view) {
        int i = R.id.searchManufacturer;
        EditTextCustomerRuleSet searchManufacturer = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.searchManufacturer);
        if (searchManufacturer != null) {
            i = R.id.searchName;
            EditTextCustomerRuleSet searchName = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.searchName);
            if (searchName != null) {
                i = R.id.searchNumber;
                EditTextCustomerRuleSet searchNumber = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.searchNumber);
                if (searchNumber != null) {
                    i = R.id.searchProducer;
                    AutoCompleteTextViewCustomerRuleSet searchProducer = (AutoCompleteTextViewCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.searchProducer);
                    if (searchProducer != null) {
                        i = R.id.searchUid;
                        EditTextCustomerRuleSet searchUid = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.searchUid);
                        if (searchUid != null) {
                            i = R.id.txt_chem_conStorage;
                            EditTextCustomerRuleSet conStorage = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.txt_chem_conStorage);
                            if (conStorage != null) {
                                i = R.id.txt_chem_comment;
                                EditTextCustomerRuleSet comment = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.txt_chem_comment);
                                if (comment != null) {
                                    i = R.id.uidLabel;
                                    // uidLabel must be present for binding to succeed but is not
                                    // kept in any field.
                                    if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.uidLabel)) != null) {
                                        i = R.id.userManufacturerNumber;
                                        EditTextCustomerRuleSet userManufacturerNumber = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(view, R.id.userManufacturerNumber);
                                        if (userManufacturerNumber != null) {
                                            // Slot order in the ten-argument constructor: root,
                                            // searchManufacturer, searchName, searchNumber,
                                            // searchProducer, searchUid, conStorage, comment,
                                            // userManufacturerNumber; the last argument sets kind
                                            // 5.
                                            return new SummaryViewBinding((LinearLayout) view, searchManufacturer, searchName, searchNumber, searchProducer, searchUid, conStorage, comment, userManufacturerNumber, 5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified package:type/entry name of the ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Lists one user's summaries sorted by article_number. With a null filter the "? IS NULL"
     * clause is true and every row for the user matches; otherwise a row matches when its article
     * number or title contains the filter through SQLite LIKE, which ignores ASCII case and treats
     * % and _ in the filter as wildcards. Example: filter "ace" matches a title containing
     * "Acetone". Needs kind 0, since database is cast to Database_Impl.
     */
    public LiveData querySummaries(String userId, String filter) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chemical_summaries WHERE userid = ? AND (? IS NULL OR article_number like '%' || ? || '%' OR article_title like '%' || ? || '%') ORDER BY article_number", 4);
        // The filter is bound three times because each ? placeholder takes its own value: 2 for
        // the null test, 3 for article_number, 4 for article_title.
        query.bindString(1, userId);
        if (filter == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, filter);
        }
        if (filter == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, filter);
        }
        if (filter == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, filter);
        }
        // The LiveData runs the QueryCallable and runs it again whenever Room's invalidation
        // tracker reports a change to chemical_summaries; false means the query is not run inside
        // a transaction.
        return ((Database_Impl) this.database).getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new QueryCallable(this, query, 5));
    }

    @Override
    public View getRoot() {
        // Kinds 1 to 5 keep a LinearLayout root in database; any other kind casts it to
        // FrameLayout, so getRoot only works for a binding that stored such a view there.
        switch (this.kind) {
            case 1:
                return (LinearLayout) this.database;
            case 2:
                return (LinearLayout) this.database;
            case 3:
                return (LinearLayout) this.database;
            case 4:
                return (LinearLayout) this.database;
            case 5:
                return (LinearLayout) this.database;
            default:
                return (FrameLayout) this.database;
        }
    }

    /**
     * Stores the root and eight child views in the shared slots in argument order: database, dao,
     * settingsSource, converter, user, department, callback, settingsRef, pendingTask.
     */
    public SummaryViewBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, View view7, View view8, int i) {
        this.kind = i;
        this.database = viewGroup;
        this.dao = view;
        this.settingsSource = view2;
        this.converter = view3;
        this.user = view4;
        this.department = view5;
        this.callback = view6;
        this.settingsRef = view7;
        this.pendingTask = view8;
    }

    /**
     * Kind 9 keeps the repository, buckets, user, department, user-department pair and LiveData
     * holder in slots, and starts with empty HashMaps in database, dao and settingsSource.
     */
    public SummaryViewBinding(AddressRepository addressRepository, AddressBuckets addressBuckets, User user, Department department, UserDepartmentPair userDepartmentPair, MutableLiveData holder) {
        this.kind = 9;
        this.pendingTask = addressRepository;
        this.converter = addressBuckets;
        this.user = user;
        this.department = department;
        this.callback = userDepartmentPair;
        this.settingsRef = holder;
        this.database = new HashMap();
        this.dao = new HashMap();
        this.settingsSource = new HashMap();
    }

    /**
     * Kind 0 builds every helper over the same Database_Impl: three InvoiceItem and three
     * OrderDetailEntriesViewHolder instances told apart by their numeric argument, plus a
     * DetailInsertionAdapter.
     */
    public SummaryViewBinding(Database_Impl impl) {
        this.kind = 0;
        this.converter = new CMVideoDatasDataConverter();
        this.database = impl;
        this.dao = new InvoiceItem(impl, 1);
        // The adapter receives this binding as well as the database; converter is already assigned
        // by this point.
        this.settingsSource = new DetailInsertionAdapter(this, impl);
        this.user = new InvoiceItem(impl, 2);
        this.department = new InvoiceItem(impl, 3);
        this.callback = new OrderDetailEntriesViewHolder(impl, 1);
        this.settingsRef = new OrderDetailEntriesViewHolder(impl, 2);
        this.pendingTask = new OrderDetailEntriesViewHolder(impl, 3);
    }
}
