/*
 * Holds a sign-in status response as nested plain objects. The top level carries code, msg, a
 * request id and a body. The body carries the activity id, a background string, sign counters, a
 * today flag and two gift records, one for the last gift and one for the next. Each gift record
 * holds an id, an int type, a first-time flag and an attrs object with an image URI, a name and an
 * int face value. No method derives any value; every getter returns what was last set.
 */
package com.cn.fenmelio.entity.gsonbean;

//签到信息
public class HuiMinSignInfo {

    /**
     * Null until set, so reading any counter through getBody() needs a null check first.
     */
    private BodyBean body;
    private String code, msg, tgoCrmRequestId;

    public BodyBean getBody () {
        return body;
    }

    public void setBody (BodyBean body) {
        this.body = body;
    }

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public String getMsg () {
        return msg;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public String getTgoCrmRequestId () {
        return tgoCrmRequestId;
    }

    public void setTgoCrmRequestId (String tgoCrmRequestId) {
        this.tgoCrmRequestId = tgoCrmRequestId;
    }

    public static class BodyBean {

        /**
         * The primitive ints here and the boolean todayIsSign default to 0 and false, so a missing
         * value cannot be told apart from a real 0 or false; wrapper types would be needed if that
         * difference matters.
         */
        private int actId;
        private String background;
        private LastSignGiftBean lastSignGift;
        /**
         * The three next-gift counters are stored separately and never computed from each other.
         * If a display needs need 7 minus current 3 = 4, it must do that subtraction itself rather
         * than rely on nextGiftStillSerialTimes to agree.
         */
        private int nextGiftCurrentSerialTimes;
        private int nextGiftNeedSerialTimes;
        private int nextGiftStillSerialTimes;
        private NextSignGiftBean nextSignGift;
        /**
         * Set independently of signTotalTimes; nothing keeps the serial count at or below the
         * total.
         */
        private int signSerialTimes;
        private int signTotalTimes;
        private boolean todayIsSign;

        public int getActId () {
            return actId;
        }

        public void setActId (int actId) {
            this.actId = actId;
        }

        public String getBackground () {
            return background;
        }

        public void setBackground (String background) {
            this.background = background;
        }

        public LastSignGiftBean getLastSignGift () {
            return lastSignGift;
        }

        public void setLastSignGift (LastSignGiftBean lastSignGift) {
            this.lastSignGift = lastSignGift;
        }

        public int getNextGiftCurrentSerialTimes () {
            return nextGiftCurrentSerialTimes;
        }

        public void setNextGiftCurrentSerialTimes (int nextGiftCurrentSerialTimes) {
            this.nextGiftCurrentSerialTimes = nextGiftCurrentSerialTimes;
        }

        public int getNextGiftNeedSerialTimes () {
            return nextGiftNeedSerialTimes;
        }

        public void setNextGiftNeedSerialTimes (int nextGiftNeedSerialTimes) {
            this.nextGiftNeedSerialTimes = nextGiftNeedSerialTimes;
        }

        public int getNextGiftStillSerialTimes () {
            return nextGiftStillSerialTimes;
        }

        public void setNextGiftStillSerialTimes (int nextGiftStillSerialTimes) {
            this.nextGiftStillSerialTimes = nextGiftStillSerialTimes;
        }

        public NextSignGiftBean getNextSignGift () {
            return nextSignGift;
        }

        public void setNextSignGift (NextSignGiftBean nextSignGift) {
            this.nextSignGift = nextSignGift;
        }

        public int getSignSerialTimes () {
            return signSerialTimes;
        }

        public void setSignSerialTimes (int signSerialTimes) {
            this.signSerialTimes = signSerialTimes;
        }

        public int getSignTotalTimes () {
            return signTotalTimes;
        }

        public void setSignTotalTimes (int signTotalTimes) {
            this.signTotalTimes = signTotalTimes;
        }

        /**
         * Returns false both when the flag was set false and when it was never set.
         */
        public boolean isTodayIsSign () {
            return todayIsSign;
        }

        public void setTodayIsSign (boolean todayIsSign) {
            this.todayIsSign = todayIsSign;
        }

        /**
         * LastSignGiftBean and NextSignGiftBean have identical fields but are distinct types, as
         * are AttrsBean and AttrsBeanX, so one cannot be assigned to the other and copying between
         * them goes field by field.
         */
        public static class LastSignGiftBean {

            private AttrsBean attrs;
            private String giftId;
            /**
             * A plain int with no named constants in this class, so its codes must be compared by
             * number.
             */
            private int giftType;
            private boolean isFirst;

            public AttrsBean getAttrs () {
                return attrs;
            }

            public void setAttrs (AttrsBean attrs) {
                this.attrs = attrs;
            }

            public String getGiftId () {
                return giftId;
            }

            public void setGiftId (String giftId) {
                this.giftId = giftId;
            }

            public int getGiftType () {
                return giftType;
            }

            public void setGiftType (int giftType) {
                this.giftType = giftType;
            }

            /**
             * Boolean getter named isIsFirst for the field isFirst. JavaBeans introspection
             * derives the property name isFirst from both this getter and setIsFirst.
             */
            public boolean isIsFirst () {
                return isFirst;
            }

            public void setIsFirst (boolean isFirst) {
                this.isFirst = isFirst;
            }

            public static class AttrsBean {

                private String imageUri;
                private String giftName;
                /**
                 * Whole numbers only; a fractional value cannot be held, and an unset value reads
                 * as 0.
                 */
                private int faceValue;

                public String getImageUri () {
                    return imageUri;
                }

                public void setImageUri (String imageUri) {
                    this.imageUri = imageUri;
                }

                public String getGiftName () {
                    return giftName;
                }

                public void setGiftName (String giftName) {
                    this.giftName = giftName;
                }

                public int getFaceValue () {
                    return faceValue;
                }

                public void setFaceValue (int faceValue) {
                    this.faceValue = faceValue;
                }
            }
        }

        public static class NextSignGiftBean {

            private AttrsBeanX attrs;
            private String giftId;
            private int giftType;
            private boolean isFirst;

            public AttrsBeanX getAttrs () {
                return attrs;
            }

            public void setAttrs (AttrsBeanX attrs) {
                this.attrs = attrs;
            }

            public String getGiftId () {
                return giftId;
            }

            public void setGiftId (String giftId) {
                this.giftId = giftId;
            }

            public int getGiftType () {
                return giftType;
            }

            public void setGiftType (int giftType) {
                this.giftType = giftType;
            }

            public boolean isIsFirst () {
                return isFirst;
            }

            public void setIsFirst (boolean isFirst) {
                this.isFirst = isFirst;
            }

            /**
             * Same three fields as AttrsBean, so a change to one does not carry over to the other;
             * both must be edited to stay alike.
             */
            public static class AttrsBeanX {

                private String imageUri;
                private String giftName;
                private int faceValue;

                public String getImageUri () {
                    return imageUri;
                }

                public void setImageUri (String imageUri) {
                    this.imageUri = imageUri;
                }

                public String getGiftName () {
                    return giftName;
                }

                public void setGiftName (String giftName) {
                    this.giftName = giftName;
                }

                public int getFaceValue () {
                    return faceValue;
                }

                public void setFaceValue (int faceValue) {
                    this.faceValue = faceValue;
                }
            }
        }
    }
}
