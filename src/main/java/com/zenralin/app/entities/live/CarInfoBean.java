/*
 * Has no fields of its own and only holds PropertierBean, a group with an int id and a name that
 * lists its cards.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class CarInfoBean {
    public static class PropertierBean {
        private int id;
        private String name;
        private List<CardsBean> cards;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        /**
         * A card is an int id with a name; nothing sets cards to an empty list, so a missing list
         * is null.
         */
        public static class CardsBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
