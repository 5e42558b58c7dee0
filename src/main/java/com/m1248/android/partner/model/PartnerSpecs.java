/*
 * Holds reward and rate figures for a product spec together with raw spec strings, and turns
 * skuSpecs into readable text in two ways. getSkuSpecInfo reads skuSpecs as a JSON object and
 * caches the joined values in skuSpecInfo. getSpecInfo reads the same field as id pairs and
 * resolves them against a Spec list supplied by the caller, without caching. Setting skuSpecs
 * after a result has been cached does not clear the cache.
 */
package com.m1248.android.partner.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartnerSpecs {
    private String skuReward;
    private int firstLevelReward;
    private String skuSpecs;
    private int threeLevelReward;
    private int secondLevelReward;
    /**
     * Cache for getSkuSpecInfo; null means it has not been computed yet or the last attempt
     * produced nothing.
     */
    private String skuSpecInfo = null;
    private String specs;

    private int threeLevelRate;
    private int firstLevelRate;
    private int secondLevelRate;

    public String getSkuReward() {
        return skuReward;
    }

    public void setSkuReward(String skuReward) {
        this.skuReward = skuReward;
    }

    public int getFirstLevelReward() {
        return firstLevelReward;
    }

    public void setFirstLevelReward(int firstLevelReward) {
        this.firstLevelReward = firstLevelReward;
    }

    public String getSkuSpecs() {
        return skuSpecs;
    }

    public void setSkuSpecs(String skuSpecs) {
        this.skuSpecs = skuSpecs;
    }

    public int getThreeLevelReward() {
        return threeLevelReward;
    }

    public void setThreeLevelReward(int threeLevelReward) {
        this.threeLevelReward = threeLevelReward;
    }

    public int getSecondLevelReward() {
        return secondLevelReward;
    }

    public void setSecondLevelReward(int secondLevelReward) {
        this.secondLevelReward = secondLevelReward;
    }

    public int getThreeLevelRate() {
        return threeLevelRate;
    }

    public void setThreeLevelRate(int threeLevelRate) {
        this.threeLevelRate = threeLevelRate;
    }

    public int getFirstLevelRate() {
        return firstLevelRate;
    }

    public void setFirstLevelRate(int firstLevelRate) {
        this.firstLevelRate = firstLevelRate;
    }

    public int getSecondLevelRate() {
        return secondLevelRate;
    }

    public void setSecondLevelRate(int secondLevelRate) {
        this.secondLevelRate = secondLevelRate;
    }

    /**
     * Parses skuSpecs as a JSON object of strings and joins its values with single spaces in the
     * map's iteration order, so {'c':'Red','s':'L'} gives 'Red L'. The result is cached. On a
     * parse error the exception is printed and null is returned; the cache stays null, so the
     * parse is tried again on the next call. An empty object also leaves null.
     */
    public String getSkuSpecInfo(){
        if(skuSpecInfo == null && !TextUtils.isEmpty(skuSpecs)){
            try {
                Gson gson = new Gson();
                Map<String,String> KVS = gson.fromJson(skuSpecs,new TypeToken<Map<String,String>>(){}.getType());
                if(KVS != null && KVS.size()>0){
                    Iterator<String> itr = KVS.values().iterator();
                    int size = KVS.size();
                    int i = 0;
                    StringBuffer sb = new StringBuffer("");
                    while(itr.hasNext()){
                        sb.append(itr.next());
                        // Adds a separator only between values, so the result has no trailing
                        // space.
                        if(i<size-1){
                            sb.append(" ");
                        }
                        i++;
                    }
                    skuSpecInfo = sb.toString();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return skuSpecInfo;
    }

    /**
     * Expects skuSpecs as specId:valueId pairs joined by '##'. Given '1:11##2:21', spec 1 Color
     * with value 11 Red, and spec 2 Size with value 21 L, it returns 'Color:Red Size:L ' with a
     * trailing space. It returns null if skuSpecs is empty or the list is null or empty, and an
     * empty string if no id matches. A pair without a colon, or with a non-numeric id, throws.
     */
    public String getSpecInfo(List<Spec> specsList){
        String s = null;
        if(!TextUtils.isEmpty(skuSpecs) && specsList!=null && specsList.size()>0){
            StringBuffer sb = new StringBuffer();
            String[] idAs = skuSpecs.split("##");
            for(int i=0;i<idAs.length;i++){
                String[] ids = idAs[i].split(":");
                long specId = Long.valueOf(ids[0]);
                long specValueId = Long.valueOf(ids[1]);
                for(Spec spec : specsList){
                    // A matching spec with no matching value still appends its name and colon, as
                    // in 'Color:'. Every list entry with the same spec id appends again.
                    if(spec.getSpecId() == specId){
                        sb.append(spec.getSpec()).append(":");
                        for(SpecItem si : spec.getValues()){
                            if(si.getId() == specValueId){
                                sb.append(si.getName()).append(" ");
                                break;
                            }
                        }
                    }
                }
            }
            s = sb.toString();
        }
        return s;

    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }
}
