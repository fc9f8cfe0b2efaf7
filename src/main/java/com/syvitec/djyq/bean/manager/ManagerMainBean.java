/*
 * Bundles three int totals with a list of CompanyBean records. It does no summing or counting
 * itself, so the totals need not match the list size.
 */
package com.syvitec.djyq.bean.manager;

import java.util.List;

public class ManagerMainBean {
    private int companycount, summoney, traderecordcount;
    private List<CompanyBean> companylist;

    public int getCompanycount() {
        return companycount;
    }

    public void setCompanycount(int companycount) {
        this.companycount = companycount;
    }

    public int getSummoney() {
        return summoney;
    }

    public void setSummoney(int summoney) {
        this.summoney = summoney;
    }

    public int getTraderecordcount() {
        return traderecordcount;
    }

    public void setTraderecordcount(int traderecordcount) {
        this.traderecordcount = traderecordcount;
    }

    public List<CompanyBean> getCompanylist() {
        return companylist;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through
     * getCompanylist.
     */
    public void setCompanylist(List<CompanyBean> companylist) {
        this.companylist = companylist;
    }
}
