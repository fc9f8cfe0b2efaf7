/*
 * Carries a fuller company record than CompanyBean: besides the fields the two share, it adds
 * account, registration, document and address fields. Each field has one getter and one setter
 * that just read or write it, with no validation, copying or derived values, so callers see
 * exactly what was stored. Field names match, one for one, the 22 keys listed in the comment above
 * the fields, so renaming a field on one side alone leaves the two out of step.
 */
package com.syvitec.djyq.bean.manager;

public class CompanyDetailBean {

    /**
     * "account":"账号",
     * "checkstate":"1企业认证审核通过",
     * "chengliriqi":"成立日期",
     * "code":"信用编码",
     * "comlogo":"客户端logo标志",
     * "companyid":"公司id",
     * "createdate":"创建日期",
     * "dengjijiguan":"登记机关",
     * "fullname":"公司名称",
     * "jieshuriqi":"结束日期",
     * "jingyingfanwei":"经营范围",
     * "kaishiriqi":"开始日期",
     * "manager":"法定代表人",
     * "qiyejianshu":"企业简述",
     * "remark":"备注",
     * "weburl":"公司网址",
     * "xinyongdaima":"信用代码",
     * "yingyedizhi":"营业执照地址",
     * "yishijiaoziben":"已实缴资本",
     * "zhengjianhaoma":"证件号码",
     * "zhengjianleixing":"证件类型",
     * "zhucedizhi":"注册地址"
     */

    private int checkstate;
    /**
     * All 21 text fields are Strings that stay null until set, including createdate and the other
     * dated keys, so their format is whatever text the setter received.
     */
    private String companyid, account, code, createdate, fullname, jingyingfanwei, chengliriqi,
            dengjijiguan, jieshuriqi, kaishiriqi, manager, qiyejianshu, remark, xinyongdaima,
            yingyedizhi, yishijiaoziben, zhengjianleixing, zhucedizhi, zhengjianhaoma, weburl,
            comlogo;

    /**
     * Returns 0 when no value has been set, because the int field has no explicit initialiser, so
     * an unset record can't be told apart from one set to 0.
     */
    public int getCheckstate() {
        return checkstate;
    }

    /**
     * Any int is accepted; nothing limits it to the values described in the key list.
     */
    public void setCheckstate(int checkstate) {
        this.checkstate = checkstate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComlogo() {
        return comlogo;
    }

    public void setComlogo(String comlogo) {
        this.comlogo = comlogo;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getJingyingfanwei() {
        return jingyingfanwei;
    }

    public void setJingyingfanwei(String jingyingfanwei) {
        this.jingyingfanwei = jingyingfanwei;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * account is set independently of companyid, and nothing here ties the two together.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChengliriqi() {
        return chengliriqi;
    }

    public void setChengliriqi(String chengliriqi) {
        this.chengliriqi = chengliriqi;
    }

    public String getDengjijiguan() {
        return dengjijiguan;
    }

    public void setDengjijiguan(String dengjijiguan) {
        this.dengjijiguan = dengjijiguan;
    }

    public String getJieshuriqi() {
        return jieshuriqi;
    }

    public void setJieshuriqi(String jieshuriqi) {
        this.jieshuriqi = jieshuriqi;
    }

    public String getKaishiriqi() {
        return kaishiriqi;
    }

    public void setKaishiriqi(String kaishiriqi) {
        this.kaishiriqi = kaishiriqi;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getQiyejianshu() {
        return qiyejianshu;
    }

    public void setQiyejianshu(String qiyejianshu) {
        this.qiyejianshu = qiyejianshu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getXinyongdaima() {
        return xinyongdaima;
    }

    public void setXinyongdaima(String xinyongdaima) {
        this.xinyongdaima = xinyongdaima;
    }

    public String getYingyedizhi() {
        return yingyedizhi;
    }

    public void setYingyedizhi(String yingyedizhi) {
        this.yingyedizhi = yingyedizhi;
    }

    /**
     * Kept as a String, so no numeric conversion or range check happens here and any text is
     * stored as given.
     */
    public String getYishijiaoziben() {
        return yishijiaoziben;
    }

    public void setYishijiaoziben(String yishijiaoziben) {
        this.yishijiaoziben = yishijiaoziben;
    }

    /**
     * zhengjianhaoma and zhengjianleixing are separate fields; setting one never changes or checks
     * the other.
     */
    public String getZhengjianhaoma() {
        return zhengjianhaoma;
    }

    public void setZhengjianhaoma(String zhengjianhaoma) {
        this.zhengjianhaoma = zhengjianhaoma;
    }

    public String getZhengjianleixing() {
        return zhengjianleixing;
    }

    public void setZhengjianleixing(String zhengjianleixing) {
        this.zhengjianleixing = zhengjianleixing;
    }

    public String getZhucedizhi() {
        return zhucedizhi;
    }

    /**
     * Like every setter here, it stores the reference it is given, so passing null clears the
     * value.
     */
    public void setZhucedizhi(String zhucedizhi) {
        this.zhucedizhi = zhucedizhi;
    }
}
