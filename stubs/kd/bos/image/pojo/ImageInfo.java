// Stand-in for the platform.
package kd.bos.image.pojo;

public class ImageInfo {
    private final String imageNo;
    private final String billType;

    public ImageInfo(String imageNo, String billType) {
        this.imageNo = imageNo;
        this.billType = billType;
    }

    public String getImageNo() {
        return imageNo;
    }

    public String getBillType() {
        return billType;
    }
}
