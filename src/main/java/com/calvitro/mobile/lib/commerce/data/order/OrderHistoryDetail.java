/*
 * Models one full order as a tree of Parcelable and Serializable objects. OrderHistoryDetail holds
 * an Order header, two Addresses, a list of Entry lines and the applied vouchers, and each Entry
 * can hold a CostCenterEntity and an Approvement. Each Parcelable writes its fields in
 * writeToParcel and reads them back in a protected Parcel constructor in exactly the same order,
 * and its static CREATOR calls that constructor. A Parcel carries no field names, so one
 * mismatched position shifts every later read. Nested Parcelables go through writeParcelable or
 * writeTypedList, while Serializable values go through writeSerializable and are cast on the way
 * back.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitro.mobile.lib.commerce.data.Date;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.Stock;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable details of one order. Every field goes into the parcel, requiredDeliveryDate last.
 */
public class OrderHistoryDetail implements Parcelable {

    /**
     * Written with writeParcelable, which stores the class name, and read back with Order's class
     * loader so that name can be resolved to Order.CREATOR.
     */
    private Order order;
    private Address paymentAddress;
    private Address deliveryAddress;
    private List<Entry> entries;
    /**
     * A plain float with no currency, unlike the Price-typed totals on Order and Entry.
     */
    private float totalPriceOfArticles;
    /**
     * Never null after unparcelling, because the Parcel constructor creates an empty list before
     * readList fills it.
     */
    private List<Voucher> appliedVouchers;
    /**
     * Kept as a raw string; nothing in this class parses or checks it.
     */
    private String requiredDeliveryDate;

    public Order getOrder() {
        return order;
    }

    public Address getPaymentAddress() {
        return paymentAddress;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public float getTotalPriceOfArticles() {
        return totalPriceOfArticles;
    }

    public List<Voucher> getAppliedVouchers() {
        return appliedVouchers;
    }

    public String getRequiredDeliveryDate(){
        return requiredDeliveryDate;
    }

    public void setRequiredDeliveryDate(String requiredDelivery){
        this.requiredDeliveryDate = requiredDelivery;
    }

    /**
     * Leaves every field at its default: null, or 0 for totalPriceOfArticles.
     */
    public OrderHistoryDetail() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor below. Reordering
     * either side on its own corrupts every field that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order, flags);
        // The Address objects travel through Java serialization and are cast back to Address on
        // read.
        dest.writeSerializable(this.paymentAddress);
        dest.writeSerializable(this.deliveryAddress);
        // writeTypedList writes only each Entry's contents, not its class name, so the reader has
        // to name Entry.CREATOR explicitly to rebuild the list.
        dest.writeTypedList(this.entries);
        dest.writeFloat(this.totalPriceOfArticles);
        // writeList sends each voucher through writeValue, which tags its type; readList below
        // needs Voucher's class loader to resolve that type.
        dest.writeList(this.appliedVouchers);
        dest.writeString(this.requiredDeliveryDate);
    }

    /**
     * Called by CREATOR.createFromParcel; it consumes the seven values in the sequence
     * writeToParcel produced them.
     */
    protected OrderHistoryDetail(Parcel in) {
        this.order = in.readParcelable(Order.class.getClassLoader());
        this.paymentAddress = (Address) in.readSerializable();
        this.deliveryAddress = (Address) in.readSerializable();
        // Needs Entry.CREATOR because writeTypedList stored no class names.
        this.entries = in.createTypedArrayList(Entry.CREATOR);
        this.totalPriceOfArticles = in.readFloat();
        // The target list must exist before readList is called, since readList appends into the
        // given list instead of returning a new one.
        this.appliedVouchers = new ArrayList<>();
        in.readList(this.appliedVouchers, Voucher.class.getClassLoader());
        // Read last because it was written last. A new field must be appended after it on both
        // sides.
        this.requiredDeliveryDate = in.readString();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds the type from a
     * parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<OrderHistoryDetail> CREATOR = new Creator<OrderHistoryDetail>() {
        @Override
        public OrderHistoryDetail createFromParcel(Parcel in) {
            return new OrderHistoryDetail(in);
        }

        @Override
        public OrderHistoryDetail[] newArray(int size) {
            return new OrderHistoryDetail[size];
        }
    };

    /**
     * Order header data. The parcel carries every field: orderNumber through departmentId first,
     * then status through deliveries.
     */
    public static class Order implements Parcelable, PredictAddressInitializer {

        private String orderNumber;
        private String code;
        private Date date;
        private String purchaserName;
        private String customerOrderId;
        private SummaryData orderSummaryData;
        private String deliveryMode;
        private String paymentMode;
        private String orderComment;
        private boolean customerOrderNrMandatory;
        private String departmentId;
        private Status status;
        /**
         * Returned both by getDeliveryPredictAddress and by deliverPredictAddress from
         * PredictAddressInitializer.
         */
        private String deliveryPredictAddress;
        private Price totalPrice;
        private boolean canApprove;
        /** The delivery mode of the order in full (deliveryMode holds only its name). */
        private DeliveryMode deliveryModeInfo;
        /** The after-sales actions the backend allows for this order. */
        private eu.galdarex.bgrouplibrary.data.order.OrderActions actions;
        private String orderType;
        /** The code of the order this one was created from (null or empty when none). */
        private String originalOrderCode;

        public String getOriginalOrderCode() {
            return originalOrderCode;
        }
        /** How many deliveries the order is split into (null when unknown). */
        private Integer deliveries;

        /**
         * Unboxing a null result into an int throws NullPointerException, so check for null before
         * using it as a number.
         */
        public Integer getDeliveries() {
            return deliveries;
        }

        public DeliveryMode getDeliveryModeInfo() {
            return deliveryModeInfo;
        }

        public eu.galdarex.bgrouplibrary.data.order.OrderActions getActions() {
            return actions;
        }

        public String getOrderType() {
            return orderType;
        }

        public Price getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Price totalPrice) {
            this.totalPrice = totalPrice;
        }

        public boolean canApprove(){
            return canApprove;
        }

        public void setCanApprove(boolean canApprove){
            this.canApprove = canApprove;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCode() {
            return code;
        }

        public Date getDate() {
            return date;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public String getCustomerOrderId() {
            return customerOrderId;
        }

        public SummaryData getOrderSummaryData() {
            return orderSummaryData;
        }

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getOrderComment() {
            return orderComment;
        }

        public boolean isCustomerOrderNrMandatory() {
            return customerOrderNrMandatory;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        /**
         * Leaves every field null or false.
         */
        public Order() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 20 fields. Booleans go as single bytes, Serializable values as serialized
         * objects, and every other value as a string, except deliveries.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderNumber);
            dest.writeString(this.code);
            dest.writeSerializable(this.date);
            dest.writeString(this.purchaserName);
            dest.writeString(this.customerOrderId);
            dest.writeSerializable(this.orderSummaryData);
            dest.writeString(this.deliveryMode);
            dest.writeString(this.paymentMode);
            dest.writeString(this.orderComment);
            // Writes true as 1 and false as 0; the reader maps any non-zero byte back to true.
            dest.writeByte(this.customerOrderNrMandatory ? (byte) 1 : (byte) 0);
            dest.writeString(this.departmentId);
            // Status, Price, DeliveryMode and OrderActions travel through Java serialization.
            // Their serialized form must therefore stay readable by the code that reads the
            // parcel.
            dest.writeSerializable(this.status);
            dest.writeString(this.deliveryPredictAddress);
            dest.writeSerializable(this.totalPrice);
            dest.writeByte(this.canApprove ? (byte) 1 : (byte) 0);
            dest.writeSerializable(this.deliveryModeInfo);
            dest.writeSerializable(this.actions);
            dest.writeString(this.orderType);
            dest.writeString(this.originalOrderCode);
            // Integer keeps null apart from 0.
            dest.writeValue(this.deliveries);
        }

        /**
         * Called by CREATOR. Each cast expects the type that was written at the same position, so
         * a shifted read fails with ClassCastException or fills a field with another field's
         * value.
         */
        protected Order(Parcel in) {
            this.orderNumber = in.readString();
            this.code = in.readString();
            this.date = (Date) in.readSerializable();
            this.purchaserName = in.readString();
            this.customerOrderId = in.readString();
            this.orderSummaryData = (SummaryData) in.readSerializable();
            this.deliveryMode = in.readString();
            this.paymentMode = in.readString();
            this.orderComment = in.readString();
            this.customerOrderNrMandatory = in.readByte() != 0;
            this.departmentId = in.readString();
            this.status = (Status) in.readSerializable();
            this.deliveryPredictAddress = in.readString();
            this.totalPrice = (Price) in.readSerializable();
            this.canApprove = in.readByte() != 0;
            this.deliveryModeInfo = (DeliveryMode) in.readSerializable();
            this.actions = (eu.galdarex.bgrouplibrary.data.order.OrderActions) in.readSerializable();
            this.orderType = in.readString();
            this.originalOrderCode = in.readString();
            // readValue returns null when null was written, and otherwise the boxed Integer.
            this.deliveries = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * readParcelable in OrderHistoryDetail reaches this creator through the class name that
         * writeParcelable stored.
         */
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        public String getDeliveryPredictAddress() {
            return deliveryPredictAddress;
        }

        public void setDeliveryPredictAddress(String deliveryPredictAddress) {
            this.deliveryPredictAddress = deliveryPredictAddress;
        }

        /**
         * Satisfies PredictAddressInitializer by returning the same field as
         * getDeliveryPredictAddress.
         */
        @Override
        public String deliverPredictAddress() {
            return deliveryPredictAddress;
        }
    }

    /**
     * Holds a raw status value and its formatted text. It is Serializable, so an Order writes it
     * with writeSerializable.
     */
    public static class Status implements Serializable {
        /**
         * The raw value and formattedValue are set independently; nothing here derives one from
         * the other.
         */
        private String value;
        private String formattedValue;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFormattedValue() {
            return formattedValue;
        }

        public void setFormattedValue(String formattedValue) {
            this.formattedValue = formattedValue;
        }
    }

    /**
     * One order line. Its parcel layout is 27 fields in a fixed order, and writeToParcel and the
     * Parcel constructor must list them identically.
     */
    public static class Entry implements Serializable, Parcelable {
        private int amountOrdered;
        private String articleDescription;
        private Price basePrice;
        private String baseProduct;
        private String materialNumber;
        private Image thumbnail;
        private int position;
        private int entryNumber;
        private Stock stock;
        private String vpe;
        private Price totalPrice;
        /**
         * Exposed through getComment; no getter carries this field's name.
         */
        private String positionTxt;
        private CostCenterEntity costCenterBooking;
        private boolean onlineVisible;
        private Approvement approvement;
        private String articleNumber;
        /**
         * Separate from giveAway; the two flags sit at different positions in the parcel.
         */
        private boolean isGift;
        private String productCategory;
        /** Why the line was rejected (null when it wasn't). */
        private String rejectReason;
        /** The complaints filed for this line (null or empty when none). */
        private ArrayList<EntryComplaint> entryComplaintData;
        /** Whether this line may be sent back (after-sales return). */
        private boolean returnable;
        /** The backend's id of this line. */
        private String entryId;
        /** The shipment tracking link of this line (null or blank while not shipped). */
        private String trackingLink;

        public String getTrackingLink() {
            return trackingLink;
        }

        /** Whether the line is a give-away (free of charge). */
        private boolean giveAway;
        /** The product's sales status when ordered. */
        private String salesStatus;
        /** Products that replace this line's product (null when none). */
        private ArrayList<Product> successorReplacements;

        public boolean isGiveAway() {
            return giveAway;
        }

        public String getSalesStatus() {
            return salesStatus;
        }

        /**
         * Returns the stored list itself, typed as List, so changes made through it change this
         * entry.
         */
        public List<Product> getSuccessorReplacements() {
            return successorReplacements;
        }

        public boolean isReturnable() {
            return returnable;
        }

        public String getEntryId() {
            return entryId;
        }

        /** The invoice the entry was billed on; after-sales processes name articles by it. */
        private String invoiceNumber;

        /**
         * Parcelled as the last value of an Entry.
         */
        public String getInvoiceNumber() {
            return invoiceNumber;
        }
        public void setApprovement(Approvement approvement) {
            this.approvement = approvement;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        public void setTotalPrice(Price totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setArticleDescription(String articleDescription) {
            this.articleDescription = articleDescription;
        }

        public void setAmountOrdered(int amountOrdered) {
            this.amountOrdered = amountOrdered;
        }

        public void setMaterialNumber(String materialNumber) {
            this.materialNumber = materialNumber;
        }

        public int getEntryNumber() {
            return entryNumber;
        }

        public void setEntryNumber(int entryNumber) {
            this.entryNumber = entryNumber;
        }

        public int getAmountOrdered() {
            return amountOrdered;
        }

        public String getArticleDescription() {
            return articleDescription;
        }

        public Price getBasePrice() {
            return basePrice;
        }

        public String getBaseProduct() {
            return baseProduct;
        }

        public Image getThumbnail() {
            return thumbnail;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public int getPosition() {
            return position;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public Stock getStock() {
            return stock;
        }

        public String getVpe() {
            return vpe;
        }

        public Price getTotalPrice() {
            return totalPrice;
        }

        /**
         * Returns positionTxt.
         */
        public String getComment() {
            return positionTxt;
        }

        public CostCenterEntity getCostCenterBooking() {
            return costCenterBooking;
        }

        public boolean isOnlineVisible() {
            return onlineVisible;
        }

        public Approvement getApprovement() {
            return approvement;
        }

        /**
         * Leaves every field null, 0 or false.
         */
        public Entry() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings go through writeString and ints through writeInt, booleans as single bytes, and
         * Price, Image, Stock and the two ArrayLists as serialized objects. The two nested
         * Parcelables go through writeParcelable together with their class names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.amountOrdered);
            dest.writeString(this.articleDescription);
            dest.writeSerializable(this.basePrice);
            dest.writeString(this.baseProduct);
            dest.writeString(this.materialNumber);
            dest.writeSerializable(this.thumbnail);
            dest.writeInt(this.position);
            dest.writeInt(this.entryNumber);
            dest.writeSerializable(this.stock);
            dest.writeString(this.vpe);
            dest.writeSerializable(this.totalPrice);
            dest.writeString(this.positionTxt);
            // writeParcelable stores the class name so the reader can find CostCenterEntity's
            // CREATOR; a null value here reads back as null.
            dest.writeParcelable(this.costCenterBooking, flags);
            dest.writeByte(this.onlineVisible ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.approvement, flags);
            dest.writeString(this.articleNumber);
            dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
            dest.writeString(this.productCategory);
            dest.writeString(this.rejectReason);
            // The ArrayList is serialized together with its elements, so every EntryComplaint in
            // it must be Serializable for the write to succeed.
            dest.writeSerializable(this.entryComplaintData);
            dest.writeByte(this.returnable ? (byte) 1 : (byte) 0);
            dest.writeString(this.entryId);
            dest.writeByte(this.giveAway ? (byte) 1 : (byte) 0);
            dest.writeString(this.salesStatus);
            // Same rule as the complaint list: every Product in the list is serialized along with
            // it.
            dest.writeSerializable(this.successorReplacements);
            dest.writeString(this.trackingLink);
            // The last value written. A new field must be added after it here and after the
            // matching read below.
            dest.writeString(this.invoiceNumber);
        }

        /**
         * Mirrors writeToParcel with one read per write, in the same sequence.
         */
        protected Entry(Parcel in) {
            this.amountOrdered = in.readInt();
            this.articleDescription = in.readString();
            this.basePrice = (Price) in.readSerializable();
            this.baseProduct = in.readString();
            this.materialNumber = in.readString();
            this.thumbnail = (Image) in.readSerializable();
            this.position = in.readInt();
            this.entryNumber = in.readInt();
            this.stock = (Stock) in.readSerializable();
            this.vpe = in.readString();
            this.totalPrice = (Price) in.readSerializable();
            this.positionTxt = in.readString();
            this.costCenterBooking = in.readParcelable(CostCenterEntity.class.getClassLoader());
            this.onlineVisible = in.readByte() != 0;
            this.approvement = in.readParcelable(Approvement.class.getClassLoader());
            this.articleNumber = in.readString();
            this.isGift = in.readByte() != 0;
            this.productCategory = in.readString();
            this.rejectReason = in.readString();
            // Unchecked cast. readSerializable returns a Serializable and the element type isn't
            // verified, so a wrong element type only fails later, when an element is used.
            this.entryComplaintData = (ArrayList<EntryComplaint>) in.readSerializable();
            this.returnable = in.readByte() != 0;
            this.entryId = in.readString();
            this.giveAway = in.readByte() != 0;
            this.salesStatus = in.readString();
            this.successorReplacements = (ArrayList<Product>) in.readSerializable();
            this.trackingLink = in.readString();
            this.invoiceNumber = in.readString();
        }

        /**
         * Used by createTypedArrayList in the OrderHistoryDetail Parcel constructor to rebuild the
         * entries list.
         */
        public static final Creator<Entry> CREATOR = new Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };

        public boolean isGift() {
            return isGift;
        }

        public void setGift(boolean gift) {
            isGift = gift;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        /**
         * Returns the stored ArrayList itself, so changes made through it change this entry.
         */
        public List<EntryComplaint> getEntryComplaintData() {
            return entryComplaintData;
        }
    }

    /**
     * Groups three Value objects for an order line's cost booking. Each is parcelled with
     * writeParcelable, so any of them may be null.
     */
    public static class CostCenterEntity implements Serializable, Parcelable {

        private Value costCenter;
        private Value costObject;
        private Value purchaseReason;

        public Value getCostCenter() {
            return costCenter;
        }

        public Value getCostObject() {
            return costObject;
        }

        public Value getPurchaseReason() {
            return purchaseReason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written and read in the order costCenter, costObject, purchaseReason. Each
            // readParcelable uses Value's class loader to find Value.CREATOR.
            dest.writeParcelable(this.costCenter, flags);
            dest.writeParcelable(this.costObject, flags);
            dest.writeParcelable(this.purchaseReason, flags);
        }

        public CostCenterEntity() {
        }

        protected CostCenterEntity(Parcel in) {
            this.costCenter = in.readParcelable(Value.class.getClassLoader());
            this.costObject = in.readParcelable(Value.class.getClassLoader());
            this.purchaseReason = in.readParcelable(Value.class.getClassLoader());
        }

        public static final Creator<CostCenterEntity> CREATOR = new Creator<CostCenterEntity>() {
            @Override
            public CostCenterEntity createFromParcel(Parcel in) {
                return new CostCenterEntity(in);
            }

            @Override
            public CostCenterEntity[] newArray(int size) {
                return new CostCenterEntity[size];
            }
        };

        /**
         * An id and a name, parcelled as two strings with id first.
         */
        public static class Value implements Parcelable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Value() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            protected Value(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Creator<Value> CREATOR = new Creator<Value>() {
                @Override
                public Value createFromParcel(Parcel in) {
                    return new Value(in);
                }

                @Override
                public Value[] newArray(int size) {
                    return new Value[size];
                }
            };
        }
    }

    /**
     * Two flags, changeable then approved, each parcelled as one byte that is read back as true
     * when it is non-zero.
     */
    public static class Approvement implements Parcelable{
        private boolean changeable;
        private boolean approved;

        public boolean isChangeable() {
            return changeable;
        }

        public boolean isApproved() {
            return approved;
        }

        public Approvement(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.changeable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.approved ? (byte) 1 : (byte) 0);
        }

        protected Approvement(Parcel in) {
            this.changeable = in.readByte() != 0;
            this.approved = in.readByte() != 0;
        }

        public static final Creator<Approvement> CREATOR = new Creator<Approvement>() {
            @Override
            public Approvement createFromParcel(Parcel in) {
                return new Approvement(in);
            }

            @Override
            public Approvement[] newArray(int size) {
                return new Approvement[size];
            }
        };

        /**
         * This is the only setter here, so approved is assigned only by the Parcel constructor.
         */
        public void setChangeable(boolean changeable){
            this.changeable = changeable;
        }
    }
}
