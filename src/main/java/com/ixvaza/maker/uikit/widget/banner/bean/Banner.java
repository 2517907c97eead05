/*
 * Serializable data for one banner page: either a local drawable id or a remote image url, plus
 * title, link, mold and update time. BannerItemViewHolder picks the image source by testing
 * whether the id is zero.
 */
package com.ixvaza.maker.uikit.widget.banner.bean;

import java.io.Serializable;

public class Banner implements Serializable {

  private String mold;
  private String title;
  private String url;
  /**
   * Zero is the default and means "no local image"; the holder then loads url instead.
   */
  private int resourcesId;
  private String hrelUrl;
  private String updatetime;

  public Banner() {
  }

  /**
   * Creates a local-image banner; every string field stays null.
   */
  public Banner(int imageResourseId) {
    resourcesId = imageResourseId;
  }

  /**
   * hrel is stored as hrelUrl, the link for the page; url stays null, so the image comes from the
   * resource id.
   */
  public Banner(String title, int imageResourseId, String hrel) {
    this.title = title;
    this.hrelUrl = hrel;
    resourcesId = imageResourseId;
  }

  public String getHrelUrl() {
    return hrelUrl;
  }

  public void setHrelUrl(String hrelUrl) {
    this.hrelUrl = hrelUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUpdatetime() {
    return updatetime;
  }

  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }
  public int getResourcesId() {
    return resourcesId;
  }

  public void setResourcesId(int resourcesId) {
    this.resourcesId = resourcesId;
  }

  public String getMold() {
    return mold;
  }

  public void setMold(String mold) {
    this.mold = mold;
  }
}
