/*
 * Carries one medical record together with its prescription as a plain bean: a no-argument
 * constructor and a getter and setter per field, with no logic or validation. Almost every value
 * is a String, including ages, codes and time stamps, so callers compare codes as text and parse
 * numbers themselves. The drug lines and up to five photos are held in the two nested classes, and
 * any field not set stays null.
 */
package com.vallevan.gyyk.ui.my.bingli;

import java.util.List;

/**
 * A medical record with its prescription. sex "1" = female; createDate and updatedate are
 * millisecond time stamps; drugtypeid: 1 western, 2 proprietary Chinese, 3 Chinese herbal,
 * 4 western infusion; type: 1 common, 2 classic, 3 history prescription.
 */
public class BingLiDetailBean {
    private String id;
    private String patientname;
    /**
     * Text, not a number, so the female check must compare with the string "1"; a null sex matches
     * nothing.
     */
    private String sex;
    /**
     * Kept as text and never parsed here, so it is shown as received.
     */
    private String age;
    private String doctorname;
    private String depName;
    private String hospital;
    private String name;
    private String recipeName;
    /**
     * A millisecond stamp held as text. Formatting it as a date needs Long.parseLong first, which
     * throws NumberFormatException for a null or non-numeric value, so callers must guard before
     * parsing. The same applies to updatedate.
     */
    private String createDate;
    private String updatedate;
    private String note;
    private String inspection;
    private String complaint;
    private String cottoms;
    /**
     * A single PhotosBean object, not a list; it is null when the record carries no photo block.
     */
    private PhotosBean photo;
    /**
     * A string code, so a switch on it needs string cases such as "2" rather than int cases.
     */
    private String type;
    /**
     * Also a string code, compared as text in the same way as type.
     */
    private String drugtypeid;
    /**
     * Null until set, so loops over the drug lines must check for null first. Each line also has
     * its own usages, separate from the record-level one below.
     */
    private List<DrugsBean> drugs;
    private String dosagenum;
    /**
     * Record-level, and distinct from the usages field of each DrugsBean line; the two are never
     * merged here.
     */
    private String usages;
    private String usagenum;
    private String eattime;

    public BingLiDetailBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInspection() {
        return inspection;
    }

    public void setInspection(String inspection) {
        this.inspection = inspection;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getCottoms() {
        return cottoms;
    }

    public void setCottoms(String cottoms) {
        this.cottoms = cottoms;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public void setPhoto(PhotosBean photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDrugtypeid() {
        return drugtypeid;
    }

    public void setDrugtypeid(String drugtypeid) {
        this.drugtypeid = drugtypeid;
    }

    public List<DrugsBean> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<DrugsBean> drugs) {
        this.drugs = drugs;
    }

    public String getDosagenum() {
        return dosagenum;
    }

    public void setDosagenum(String dosagenum) {
        this.dosagenum = dosagenum;
    }

    public String getUsages() {
        return usages;
    }

    public void setUsages(String usages) {
        this.usages = usages;
    }

    public String getUsagenum() {
        return usagenum;
    }

    public void setUsagenum(String usagenum) {
        this.usagenum = usagenum;
    }

    public String getEattime() {
        return eattime;
    }

    public void setEattime(String eattime) {
        this.eattime = eattime;
    }

    /**
     * A drug line.
     */
    public static class DrugsBean {
        /**
         * Name, quantity and usage of one drug, all kept as text.
         */
        private String drugname;
        /**
         * Text, so summing or comparing quantities needs parsing by the caller.
         */
        private String num;
        private String usages;

        public DrugsBean() {
        }

        public String getDrugname() {
            return drugname;
        }

        public void setDrugname(String drugname) {
            this.drugname = drugname;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUsages() {
            return usages;
        }

        public void setUsages(String usages) {
            this.usages = usages;
        }
    }

    /**
     * Up to five photo urls.
     */
    public static class PhotosBean {
        /**
         * Five fixed fields instead of a list. Showing every photo means reading getPhoto1 through
         * getPhoto5 in turn and skipping any that is null or empty. A record with more than five
         * photos has nowhere to keep the rest.
         */
        private String photo1;
        private String photo2;
        private String photo3;
        private String photo4;
        private String photo5;

        public PhotosBean() {
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public String getPhoto4() {
            return photo4;
        }

        public void setPhoto4(String photo4) {
            this.photo4 = photo4;
        }

        public String getPhoto5() {
            return photo5;
        }

        public void setPhoto5(String photo5) {
            this.photo5 = photo5;
        }
    }
}
