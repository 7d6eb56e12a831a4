package com.zenralin.app.ocr.Bean;

import java.util.List;

public class OcrBankCardBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String itemstring;

        public String getItemstring() {
            return itemstring;
        }
    }
}
