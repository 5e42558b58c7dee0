/*
 * Holds one snapshot of a user's grade standing as plain fields: the current grade's name, id and
 * label, member and lower-level counts, overall and today's income, the privilege list for the
 * grade, and the gaps (rank, members, lower-level count, proportion) to the grade named by
 * nextGradeName. Each accessor only reads or writes its own field, so no value is derived, checked
 * or kept consistent with another here. Until set, the int fields read as 0 and the String and
 * List fields as null, so callers must handle null before using the names or the privilege list.
 */
package com.m1248.android.partner.model.army;

import java.util.List;

public class MyArmyInfo {
    /**等级名称**/
    private String chowhoundGradeName;
    /**达人等级ID**/
    private int chowhoundGradeId;
    /**会员数**/
    private int count;
    /**收益**/
    private int chowhoundIncome;
    /**下级达人数**/
    private int dnumber;
    /**达人等级**/
    private String chowhoundGrade;
    /**当前等级特权**/
    private List<MyArmyLevelPrivilege> chowhoundDescList;
    /**距离下级等级差距排名**/
    private int rank;
    /**下级达人数量差距**/
    private int dvaluePerson;
    /**距离下级达人的会员数差距**/
    private int chowhoundNumber;
    /**下级等级名称**/
    private String nextGradeName;
    /**下级达人占比差距**/
    private int dproportion;
    /**会员占比**/
    private int chowhoundProportion;
    /**今日收益**/
    private int todayChowhoundIncome;

    /**
     * dnumber is returned exactly as stored; like the other counts it is a plain int with no range
     * check, so zero or a negative value passes through unchanged.
     */
    public int getDnumber() {
        return dnumber;
    }

    public void setDnumber(int dnumber) {
        this.dnumber = dnumber;
    }

    public String getChowhoundGradeName() {
        return chowhoundGradeName;
    }

    public void setChowhoundGradeName(String chowhoundGradeName) {
        this.chowhoundGradeName = chowhoundGradeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChowhoundIncome() {
        return chowhoundIncome;
    }

    public void setChowhoundIncome(int chowhoundIncome) {
        this.chowhoundIncome = chowhoundIncome;
    }

    public String getNextGradeName() {
        return nextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    public int getTodayChowhoundIncome() {
        return todayChowhoundIncome;
    }

    public void setTodayChowhoundIncome(int todayChowhoundIncome) {
        this.todayChowhoundIncome = todayChowhoundIncome;
    }

    public int getChowhoundProportion() {
        return chowhoundProportion;
    }

    public void setChowhoundProportion(int chowhoundProportion) {
        this.chowhoundProportion = chowhoundProportion;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getChowhoundNumber() {
        return chowhoundNumber;
    }

    public void setChowhoundNumber(int chowhoundNumber) {
        this.chowhoundNumber = chowhoundNumber;
    }

    public String getChowhoundGrade() {
        return chowhoundGrade;
    }

    public void setChowhoundGrade(String chowhoundGrade) {
        this.chowhoundGrade = chowhoundGrade;
    }

    public int getDproportion() {
        return dproportion;
    }

    public void setDproportion(int dproportion) {
        this.dproportion = dproportion;
    }

    public int getDvaluePerson() {
        return dvaluePerson;
    }

    public void setDvaluePerson(int dvaluePerson) {
        this.dvaluePerson = dvaluePerson;
    }

    public int getChowhoundGradeId() {
        return chowhoundGradeId;
    }

    public void setChowhoundGradeId(int chowhoundGradeId) {
        this.chowhoundGradeId = chowhoundGradeId;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so changes a caller makes to it
     * are seen by every other holder of this object; it is null if setChowhoundDescList was never
     * called.
     */
    public List<MyArmyLevelPrivilege> getChowhoundDescList() {
        return chowhoundDescList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; passing null
     * clears the privileges.
     */
    public void setChowhoundDescList(List<MyArmyLevelPrivilege> chowhoundDescList) {
        this.chowhoundDescList = chowhoundDescList;
    }
}
