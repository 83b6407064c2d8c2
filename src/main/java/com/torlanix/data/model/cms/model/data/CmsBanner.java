/*
 * An immutable banner block. Its fields are final and set once by the constructor, which stores
 * the caller's list as is, so later changes to that list show through getCmsBannerMaterial().
 */
package com.torlanix.data.model.cms.model.data;

import java.util.List;

/** A banner block of a CMS page: its title, spacing and pictures in order. */
public final class CmsBanner {
    private final CmsTitle cmsTitle;
    private final CmsSpaceInfo cmsSpaceInfo;
    private final List<CmsBannerMaterial> cmsBannerMaterial;

    /**
     * No argument is checked, so any of them may be null.
     */
    public CmsBanner(CmsTitle cmsTitle, CmsSpaceInfo cmsSpaceInfo, List<CmsBannerMaterial> cmsBannerMaterial) {
        this.cmsTitle = cmsTitle;
        this.cmsSpaceInfo = cmsSpaceInfo;
        this.cmsBannerMaterial = cmsBannerMaterial;
    }

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public List<CmsBannerMaterial> getCmsBannerMaterial() {
        return cmsBannerMaterial;
    }
}
