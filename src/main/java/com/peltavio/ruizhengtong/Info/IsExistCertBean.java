/*
 * Data of a FiveInfo result: isExist plus caOrg, project and area, all kept as strings.
 */
package com.peltavio.ruizhengtong.Info;

public class IsExistCertBean {
    /**
     * Text rather than a boolean, so callers compare it with the exact strings the producer sends;
     * it stays null if never set.
     */
    private String isExist;
    private String caOrg;
    private String project;
    private String area;

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public String getCaOrg() {
        return caOrg;
    }

    public void setCaOrg(String caOrg) {
        this.caOrg = caOrg;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
