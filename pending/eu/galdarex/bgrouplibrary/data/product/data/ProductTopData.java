/*
 * Mutable holder for the top section of a product: a main and a preview image, lists of further
 * images and icons, text fields (title, subtitle, digital label, description, article code) and a
 * patented flag, on top of what AbstractProductData adds. Every setter stores its argument as
 * given and every getter returns the stored reference. The lists are therefore shared with the
 * caller, not copied, so a caller that later changes a list it passed in also changes this object.
 * Fields never set stay null, and patented stays false.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import java.util.List;

public class ProductTopData extends AbstractProductData {

	private ImageData mainImage;
	private ImageData previewImage;
	private List<ImageData> images;
	private List<ImageData> icons;

	private String title;
	private String subTitle;
	private String digitalLabel;
	private boolean patented;
	private String description;
	private String articleCode;

	public void setTitle(final String tile) {
		this.title = tile;
	}

	public String getTitle() {
		return this.title;
	}


	public void setSubTitle(final String subtitle) {
		this.subTitle = subtitle;
	}

	public String getSubTitle() {
		return this.subTitle;
	}

	public void setDigitalLabel(final String label) {
		this.digitalLabel = label;
	}

	public String getDigitalLabel() {
		return this.digitalLabel;
	}

	public void setPatented(final boolean patented) {
		this.patented = patented;
	}

	public boolean isPatented() {
		return this.patented;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setMainImage(final ImageData images) {
		this.mainImage = images;
	}

	public ImageData getMainImage() {
		return this.mainImage;
	}


	public void setPreviewImage(final ImageData images) {
		this.previewImage = images;
	}

	public ImageData getPreviewImage() {
		return this.previewImage;
	}


	public void setImages(final List<ImageData> images) {
		this.images = images;
	}

	public List<ImageData> getImages() {
		return this.images;
	}

	public void setIcons(final List<ImageData> icons) {
		this.icons = icons;
	}

	public List<ImageData> getIcons() {
		return this.icons;
	}

	public void setArticleCode(final String articleCode) {
		this.articleCode = articleCode;
	}

	public String getArticleCode() {
		return this.articleCode;
	}
}
