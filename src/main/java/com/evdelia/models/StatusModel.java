/*
 * Holds on/off flags and counts that Gson reads from JSON. Each field is bound to one JSON key by
 * @SerializedName and marked @Expose, so it is still read when Gson is set to skip fields without
 * that annotation. The class has no logic: callers parse a response into it, then read values
 * through the getters or overwrite them through the setters. Boxed Boolean and Integer fields stay
 * null when their key is absent, while the two int fields fall back to 0.
 */
package com.evdelia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusModel {

    /**
     * The annotation string must match the incoming key exactly, character for character, or the
     * field is never filled and stays null.
     */
    @SerializedName("banner_quoteactivity")
    @Expose
    private Boolean bannerQuoteactivity;

    @SerializedName("intrestial_quoteactivity")
    @Expose
    private Boolean intrestialQuoteactivity;

    @SerializedName("banner_singleimagectivity")
    @Expose
    private Boolean bannerSingleimagectivity;

    @SerializedName("intrestial_singleimagectivity")
    @Expose
    private Boolean intrestialSingleimagectivity;

    @SerializedName("intrestial_app_exit")
    @Expose
    private Boolean intrestial_app_exit;

    /**
     * This is a primitive int, so a missing key or a JSON null leaves it at 0, and a reader cannot
     * tell an absent value from an explicit zero.
     */
    @SerializedName("current_intrestial_shown_count")
    @Expose
    private int current_intrestial_shown_count;


    /**
     * Also a primitive int, so it reads as 0 when the JSON does not supply it.
     */
    @SerializedName("rewarded_shown_after")
    @Expose
    private int rewarded_shown_after;

    @SerializedName("rewarded_singleimagectivity")
    @Expose
    private Boolean rewarded_singleimagectivity;

    @SerializedName("rewarded_app_exit")
    @Expose
    private Boolean rewarded_app_exit;


    @SerializedName("rewarded_status")
    @Expose
    private Boolean rewarded_status;

    @SerializedName("show_rating_only_once")
    @Expose
    private Boolean showRatingOnlyOnce;

    @SerializedName("reset_rating_dia")
    @Expose
    private Boolean resetRatingDia;

    @SerializedName("show_rating_dialouge_after_x_img_dload")
    @Expose
    private Boolean showRatingDialougeAfterXImgDload;

    /**
     * Boxed Integer: assigning it to an int or comparing it arithmetically unboxes it and throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("show_rating_dialouge_after_x_img_dload_count")
    @Expose
    private Integer showRatingDialougeAfterXImgDloadCount;

    @SerializedName("show_rating_dialouge")
    @Expose
    private Boolean showRatingDialouge;

    @SerializedName("in_app_update_type_is_flexible")
    @Expose
    private Boolean inAppUpdateTypeIsFlexible;

    @SerializedName("should_show_in_app_updates")
    @Expose
    private Boolean shouldShowInAppUpdates;

    /**
     * Boxed like the count above, so the same null unboxing rule applies before it is used as a
     * number.
     */
    @SerializedName("max_intrestial_count")
    @Expose
    private Integer maxIntrestialCount;

    @SerializedName("limit_intrestial_count")
    @Expose
    private Boolean limitIntrestialCount;

    /**
     * Returns the value as parsed, which is null when the key was missing. Using it directly in an
     * if condition unboxes it and throws NullPointerException in that case, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getLimitIntrestialCount() {
        return limitIntrestialCount;
    }

    public void setLimitIntrestialCount(Boolean limitIntrestialCount) {
        this.limitIntrestialCount = limitIntrestialCount;
    }

    public Integer getMaxIntrestialCount() {
        return maxIntrestialCount;
    }

    public void setMaxIntrestialCount(Integer maxIntrestialCount) {
        this.maxIntrestialCount = maxIntrestialCount;
    }

    public Boolean getShouldShowInAppUpdates() {
        return shouldShowInAppUpdates;
    }

    public void setShouldShowInAppUpdates(Boolean shouldShowInAppUpdates) {
        this.shouldShowInAppUpdates = shouldShowInAppUpdates;
    }

    public Boolean getInAppUpdateTypeIsFlexible() {
        return inAppUpdateTypeIsFlexible;
    }

    public void setInAppUpdateTypeIsFlexible(Boolean inAppUpdateTypeIsFlexible) {
        this.inAppUpdateTypeIsFlexible = inAppUpdateTypeIsFlexible;
    }

    public Boolean getShowRatingDialouge() {
        return showRatingDialouge;
    }

    public void setShowRatingDialouge(Boolean showRatingDialouge) {
        this.showRatingDialouge = showRatingDialouge;
    }

    public Boolean getShowRatingDialougeAfterXImgDload() {
        return showRatingDialougeAfterXImgDload;
    }

    public void setShowRatingDialougeAfterXImgDload(Boolean showRatingDialougeAfterXImgDload) {
        this.showRatingDialougeAfterXImgDload = showRatingDialougeAfterXImgDload;
    }

    /**
     * May return null, so check for null before doing arithmetic, such as comparing it with a
     * running tally.
     */
    public Integer getShowRatingDialougeAfterXImgDloadCount() {
        return showRatingDialougeAfterXImgDloadCount;
    }

    public void setShowRatingDialougeAfterXImgDloadCount(Integer showRatingDialougeAfterXImgDloadCount) {
        this.showRatingDialougeAfterXImgDloadCount = showRatingDialougeAfterXImgDloadCount;
    }

    public Boolean getResetRatingDia() {
        return resetRatingDia;
    }

    public void setResetRatingDia(Boolean resetRatingDia) {
        this.resetRatingDia = resetRatingDia;
    }

    public Boolean getShowRatingOnlyOnce() {
        return showRatingOnlyOnce;
    }

    public void setShowRatingOnlyOnce(Boolean showRatingOnlyOnce) {
        this.showRatingOnlyOnce = showRatingOnlyOnce;
    }

    public Boolean getRewarded_app_exit() {
        return rewarded_app_exit;
    }

    public void setRewarded_app_exit(Boolean rewarded_app_exit) {
        this.rewarded_app_exit = rewarded_app_exit;
    }

    public Boolean getRewarded_singleimagectivity() {
        return rewarded_singleimagectivity;
    }

    public void setRewarded_singleimagectivity(Boolean rewarded_singleimagectivity) {
        this.rewarded_singleimagectivity = rewarded_singleimagectivity;
    }

    public Boolean getRewarded_status() {
        return rewarded_status;
    }

    public void setRewarded_status(Boolean rewarded_status) {
        this.rewarded_status = rewarded_status;
    }

    /**
     * Never returns null: the result is 0 when the JSON omitted the key.
     */
    public int getRewarded_shown_after() {
        return rewarded_shown_after;
    }

    public void setRewarded_shown_after(int rewarded_shown_after) {
        this.rewarded_shown_after = rewarded_shown_after;
    }

    public int getCurrent_intrestial_shown_count() {
        return current_intrestial_shown_count;
    }

    /**
     * The setter changes only this instance; nothing in this class saves the value, so parsing the
     * JSON again produces a new object with the server's value.
     */
    public void setCurrent_intrestial_shown_count(int current_intrestial_shown_count) {
        this.current_intrestial_shown_count = current_intrestial_shown_count;
    }

    public Boolean getIntrestial_app_exit() {
        return intrestial_app_exit;
    }

    public void setIntrestial_app_exit(Boolean intrestial_app_exit) {
        this.intrestial_app_exit = intrestial_app_exit;
    }

    public Boolean getBannerQuoteactivity() {
        return bannerQuoteactivity;
    }

    public void setBannerQuoteactivity(Boolean bannerQuoteactivity) {
        this.bannerQuoteactivity = bannerQuoteactivity;
    }

    public Boolean getIntrestialQuoteactivity() {
        return intrestialQuoteactivity;
    }

    public void setIntrestialQuoteactivity(Boolean intrestialQuoteactivity) {
        this.intrestialQuoteactivity = intrestialQuoteactivity;
    }

    public Boolean getBannerSingleimagectivity() {
        return bannerSingleimagectivity;
    }

    public void setBannerSingleimagectivity(Boolean bannerSingleimagectivity) {
        this.bannerSingleimagectivity = bannerSingleimagectivity;
    }

    /**
     * Like every Boolean getter here, returns null rather than false when the key was not present.
     */
    public Boolean getIntrestialSingleimagectivity() {
        return intrestialSingleimagectivity;
    }

    public void setIntrestialSingleimagectivity(Boolean intrestialSingleimagectivity) {
        this.intrestialSingleimagectivity = intrestialSingleimagectivity;
    }
}
