/*
 * Full detail of one order for its refund view: identifiers, status strings, four float fees, and
 * the seller, payment, transport and refund records, plus goods rows with their sku pairs and
 * discount rows. Each nested class is a read-only holder. DetailsBean, SkusBean and
 * PreferentialsBean share names with OrderList's nested classes but are separate types, so an
 * OrderList.DetailsBean cannot be passed where a RefundDetail.DetailsBean is expected.
 */
package com.zenralin.app.entities.order;

import java.util.List;

public class RefundDetail {
    private int id;
    private String no;
    private String status;
    private String refund_status;
    /**
     * The top-level created_at and sign_at are strings, while the transport and refund records
     * keep created_at as a long, so the two kinds need different formatting.
     */
    private String created_at;
    private String sign_at;
    private float original_fee;
    private float transport_fee;
    private float total_fee;
    /**
     * paid_fee stands beside total_fee, and neither is computed from the other here.
     */
    private float paid_fee;
    private SellerBean seller;
    private PaymentBean payment;
    private TransportBean transport;
    private RefundBean refund;
    private List<DetailsBean> details;
    private List<PreferentialsBean> preferentials;

    public int getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSign_at() {
        return sign_at;
    }

    public float getOriginal_fee() {
        return original_fee;
    }

    public float getTransport_fee() {
        return transport_fee;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public float getPaid_fee() {
        return paid_fee;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public TransportBean getTransport() {
        return transport;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public List<PreferentialsBean> getPreferentials() {
        return preferentials;
    }

    /**
     * Carries more than OrderList's seller: it also has tel and qrcode.
     */
    public static class SellerBean {
        private int id;
        private String name;
        private String avatar;
        private String tel;
        private String qrcode;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTel() {
            return tel;
        }

        public String getQrcode() {
            return qrcode;
        }
    }

    /**
     * Keeps only a name string for the payment.
     */
    public static class PaymentBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Shipping record: expressage and status strings, a long created_at, and a name, a cellphone
     * and an address split into province, city, county and address. Joining the parts for display,
     * for example province + city + county + address, is left to callers.
     */
    public static class TransportBean {
        private String expressage;
        private String status;
        private long created_at;
        private String name;
        private String cellphone;
        private String province;
        private String city;
        private String county;
        private String address;

        public String getExpressage() {
            return expressage;
        }

        public String getStatus() {
            return status;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getName() {
            return name;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Refund record: no, type, reason and status strings, an amount kept as text rather than as a
     * float like the order fees, an address, and created_at and updated_at as longs.
     */
    public static class RefundBean {
        private String no;
        private String type;
        private String reason;
        private String status;
        private String amount;
        private String address;
        private long created_at;
        private long updated_at;

        public String getNo() {
            return no;
        }

        public String getType() {
            return type;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddress() {
            return address;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }
    }

    /**
     * Same fields as OrderList.DetailsBean plus skus, a list of name and value pairs for one goods
     * row.
     */
    public static class DetailsBean {
        private int goods_id;
        private String title;
        private String thumbnail;
        private float price;
        private int num;
        private List<SkusBean> skus;

        public int getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public float getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }
    }

    /**
     * A flat pair of name and value strings, kept in the order of the skus list.
     */
    public static class SkusBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PreferentialsBean {
        private String type;
        /**
         * fee is text, unlike the order's own float fees.
         */
        private String fee;

        public String getType() {
            return type;
        }

        public String getFee() {
            return fee;
        }
    }
}
