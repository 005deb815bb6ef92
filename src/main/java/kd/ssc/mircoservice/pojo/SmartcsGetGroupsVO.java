/*
 * Request body for group lookups, filled by fastjson through the cosmicOrg setter.
 */
package kd.ssc.mircoservice.pojo;

public class SmartcsGetGroupsVO {
    private Long cosmicOrg;

    public Long getCosmicOrg() {
        return cosmicOrg;
    }

    public void setCosmicOrg(Long cosmicOrg) {
        this.cosmicOrg = cosmicOrg;
    }
}
