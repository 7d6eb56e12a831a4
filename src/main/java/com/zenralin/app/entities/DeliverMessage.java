package com.zenralin.app.entities;

/**
 * A delivery message about one of the user's orders. created_at is in seconds, kept as text.
 */
public class DeliverMessage {
    private int id;
    private String content;
    private String created_at;
    private OrderBean order;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * The order the message is about: the carrier's name and a picture of the goods.
     */
    public static class OrderBean {
        private String transport;
        private String thumbnail;

        public String getTransport() {
            return transport;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
