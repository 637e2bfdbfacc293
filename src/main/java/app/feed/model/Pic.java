/*
 * Image entry with int height and width and a source string, used in News image lists and Ads
 * image material. Height and width have setters but no getters.
 */
package app.feed.model;

public class Pic {
    public int imgHeight, imgWidth;
    public String src;

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    public String toString() {
        return "Pic{" +
                "imgheight=" + imgHeight +
                ", imgwidth=" + imgWidth +
                ", src='" + src + '\'' +
                '}';
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

}
