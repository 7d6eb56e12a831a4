package com.zenralin.app.entities;

/**
 * One price inquiry the user sent to a dealer. created_at is in seconds, kept as text.
 */
public class InquiryRecordBean {
    private int id;
    private String created_at;
    private Collection.CarBean car;
    private StoreBean store;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Collection.CarBean getCar() {
        return car;
    }

    public StoreBean getStore() {
        return store;
    }

    /**
     * telephone is compared with "", so it is expected to be present.
     */
    public static class StoreBean {
        private String name;
        private String telephone;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
