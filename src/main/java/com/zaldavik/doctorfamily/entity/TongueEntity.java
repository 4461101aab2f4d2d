/*
 * Models a response whose result carries many text fields plus three lists, on top of whatever
 * BaseEntity provides. ResultBean has one String per text field, a list of plain strings, a list
 * of ZhengxingBean name and explanation pairs and a list of Char1Bean type and probability pairs.
 * Every class only stores and returns values; nothing is validated, trimmed or defaulted, so
 * absent keys read back as null and empty strings stay empty.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Any shared response fields come from BaseEntity; this class adds only result.
 */
public class TongueEntity extends BaseEntity {

    /**
     * result : {"content":"糖画薄厚适当，有少量刺点。提示：","content_time":"2017-07-26 14:35","status":"1","tizhi_name":"气虚质","qijutiaoshe":"多补气","yuletiaoshe":"注意劳逸结合，保证休息","sijiyangsheng":"补气","tiyuduanlian":"积极参加户外体育活动注意劳逸结合，保证休息","yinyuetiaoli":"","jingluobaojian":"","jingshentiaoyang":"注意劳逸结合","changjianbiaoxian":"容易感冒 抵抗力低 容易疲倦 说话声音低 容易出汗","fabingqingxiang":"容易患感冒、内脏下垂等病","yongyaojinji":"不适合服用祛邪的药物","yaowuyangsheng":"平时可以服党参、黄芪等","cutTongue":"","shiliao":["百合","麦冬","百合"],"zhengxing":[{"zhengxing_name":"少津","jieshi":"少津:舌干或口干，少量饮水能得到缓解"},{"zhengxing_name":"尖红","jieshi":"尖红:心火亢盛，热象，胃热"}],"char1":[{"type":"压红","probability":"1.00"}]}
     */

    private ResultBean result;

    /**
     * Returns null if result was never set, so check it before calling nested getters.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Fields map one to one onto the keys of the sample result, except status_intro, which is not
     * in the sample and so stays null unless set.
     */
    public static class ResultBean {
        /**
         * content : 糖画薄厚适当，有少量刺点。提示：
         * content_time : 2017-07-26 14:35
         * status : 1
         * tizhi_name : 气虚质
         * qijutiaoshe : 多补气
         * yuletiaoshe : 注意劳逸结合，保证休息
         * sijiyangsheng : 补气
         * tiyuduanlian : 积极参加户外体育活动注意劳逸结合，保证休息
         * yinyuetiaoli :
         * jingluobaojian :
         * jingshentiaoyang : 注意劳逸结合
         * changjianbiaoxian : 容易感冒 抵抗力低 容易疲倦 说话声音低 容易出汗
         * fabingqingxiang : 容易患感冒、内脏下垂等病
         * yongyaojinji : 不适合服用祛邪的药物
         * yaowuyangsheng : 平时可以服党参、黄芪等
         * cutTongue :
         * shiliao : ["百合","麦冬","百合"]
         * zhengxing : [{"zhengxing_name":"少津","jieshi":"少津:舌干或口干，少量饮水能得到缓解"},{"zhengxing_name":"尖红","jieshi":"尖红:心火亢盛，热象，胃热"}]
         * char1 : [{"type":"压红","probability":"1.00"}]
         */

        private String content;
        private String content_time;
        /**
         * status is a String ("1" in the sample), so tests must use string equality such as
         * "1".equals(status), not ==.
         */
        private String status;
        private String tizhi_name;
        private String qijutiaoshe;
        private String yuletiaoshe;
        private String sijiyangsheng;
        private String tiyuduanlian;
        /**
         * yinyuetiaoli and jingluobaojian are empty in the sample, so display code should expect
         * "" as well as null.
         */
        private String yinyuetiaoli;
        private String jingluobaojian;
        private String jingshentiaoyang;
        private String changjianbiaoxian;
        private String fabingqingxiang;
        private String yongyaojinji;
        private String yaowuyangsheng;
        /**
         * Also empty in the sample; stored as a plain String with no format check.
         */
        private String cutTongue;
        private String status_intro;

        /**
         * shiliao keeps the order and duplicates it is given: the sample list has three entries
         * with 百合 twice, and nothing here removes the repeat.
         */
        private List<String> shiliao;
        /**
         * Null when the key is absent, not an empty list, so loops over getZhengxing need a null
         * check first.
         */
        private List<ZhengxingBean> zhengxing;
        /**
         * char1 follows the same null rule; its sample holds a single entry.
         */
        private List<Char1Bean> char1;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_time() {
            return content_time;
        }

        public void setContent_time(String content_time) {
            this.content_time = content_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTizhi_name() {
            return tizhi_name;
        }

        public void setTizhi_name(String tizhi_name) {
            this.tizhi_name = tizhi_name;
        }

        public String getQijutiaoshe() {
            return qijutiaoshe;
        }

        public void setQijutiaoshe(String qijutiaoshe) {
            this.qijutiaoshe = qijutiaoshe;
        }

        public String getYuletiaoshe() {
            return yuletiaoshe;
        }

        public void setYuletiaoshe(String yuletiaoshe) {
            this.yuletiaoshe = yuletiaoshe;
        }

        public String getSijiyangsheng() {
            return sijiyangsheng;
        }

        public void setSijiyangsheng(String sijiyangsheng) {
            this.sijiyangsheng = sijiyangsheng;
        }

        public String getTiyuduanlian() {
            return tiyuduanlian;
        }

        public void setTiyuduanlian(String tiyuduanlian) {
            this.tiyuduanlian = tiyuduanlian;
        }

        public String getYinyuetiaoli() {
            return yinyuetiaoli;
        }

        public void setYinyuetiaoli(String yinyuetiaoli) {
            this.yinyuetiaoli = yinyuetiaoli;
        }

        public String getJingluobaojian() {
            return jingluobaojian;
        }

        public void setJingluobaojian(String jingluobaojian) {
            this.jingluobaojian = jingluobaojian;
        }

        public String getJingshentiaoyang() {
            return jingshentiaoyang;
        }

        public void setJingshentiaoyang(String jingshentiaoyang) {
            this.jingshentiaoyang = jingshentiaoyang;
        }

        public String getChangjianbiaoxian() {
            return changjianbiaoxian;
        }

        public void setChangjianbiaoxian(String changjianbiaoxian) {
            this.changjianbiaoxian = changjianbiaoxian;
        }

        public String getFabingqingxiang() {
            return fabingqingxiang;
        }

        public void setFabingqingxiang(String fabingqingxiang) {
            this.fabingqingxiang = fabingqingxiang;
        }

        public String getYongyaojinji() {
            return yongyaojinji;
        }

        public void setYongyaojinji(String yongyaojinji) {
            this.yongyaojinji = yongyaojinji;
        }

        public String getYaowuyangsheng() {
            return yaowuyangsheng;
        }

        public void setYaowuyangsheng(String yaowuyangsheng) {
            this.yaowuyangsheng = yaowuyangsheng;
        }

        public String getCutTongue() {
            return cutTongue;
        }

        public void setCutTongue(String cutTongue) {
            this.cutTongue = cutTongue;
        }

        public String getStatus_intro() {
            return status_intro;
        }

        public void setStatus_intro(String status_intro) {
            this.status_intro = status_intro;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * getShiliao caller.
         */
        public List<String> getShiliao() {
            return shiliao;
        }

        public void setShiliao(List<String> shiliao) {
            this.shiliao = shiliao;
        }

        public List<ZhengxingBean> getZhengxing() {
            return zhengxing;
        }

        public void setZhengxing(List<ZhengxingBean> zhengxing) {
            this.zhengxing = zhengxing;
        }

        public List<Char1Bean> getChar1() {
            return char1;
        }

        public void setChar1(List<Char1Bean> char1) {
            this.char1 = char1;
        }

        /**
         * In the sample, jieshi already begins with zhengxing_name and a colon, so showing both
         * fields side by side repeats the name.
         */
        public static class ZhengxingBean {
            /**
             * zhengxing_name : 少津
             * jieshi : 少津:舌干或口干，少量饮水能得到缓解
             */

            private String zhengxing_name;
            private String jieshi;

            public String getZhengxing_name() {
                return zhengxing_name;
            }

            public void setZhengxing_name(String zhengxing_name) {
                this.zhengxing_name = zhengxing_name;
            }

            public String getJieshi() {
                return jieshi;
            }

            public void setJieshi(String jieshi) {
                this.jieshi = jieshi;
            }
        }

        /**
         * probability is text such as "1.00"; Double.parseDouble turns that into 1.0 and throws
         * for null or empty values.
         */
        public static class Char1Bean {
            /**
             * type : 压红
             * probability : 1.00
             */

            private String type;
            private String probability;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returned as given, keeping the two-decimal text form rather than a number.
             */
            public String getProbability() {
                return probability;
            }

            public void setProbability(String probability) {
                this.probability = probability;
            }
        }
    }
}
