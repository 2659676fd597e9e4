/*
 * Serializable bean of eight string fields (ids, deeplink, image, name, type, hit count and a
 * marketing flag), each set and read through plain accessors with no checks or conversion.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

public class SuggestData implements Serializable{

	private String id;
	private String masterId;
	private String deeplink;
	private String image;
	private String name;
	private String type;
	/**
	 * Kept as text like every other field, so any numeric use needs parsing by the caller, and
	 * null means it was never set.
	 */
	private String hitCount;
	/**
	 * Also plain text rather than a boolean; callers decide which strings count as true.
	 */
	private String isMarketingArticle;

	public void setId(final String id){
		this.id = id;
	}

	public String getId(){
		return this.id;
	}

	public void setMasterId(final String masterId){
		this.masterId = masterId;
	}

	public String getMasterId(){
		return this.masterId;
	}

	public void setDeeplink(final String deeplink){
		this.deeplink = deeplink;
	}

	public String getDeeplink(){
		return this.deeplink;
	}
	public void setImage(final String image){
		this.image = image;
	}

	public String getImage(){
		return this.image;
	}

	public void setName(final String name){
		this.name = name;
	}

	public String getName(){
		return this.name;
	}

	public void setType(final String type){
		this.type = type;
	}

	public String getType(){
		return this.type;
	}

	public void setHitCount(final String hitCount){
		this.hitCount = hitCount;
	}

	public String getHitCount(){
		return this.hitCount;
	}

	public void setIsMarketingArticle(final String isMarketingArticle){
		this.isMarketingArticle = isMarketingArticle;
	}

	public String getIsMarketingArticle(){
		return this.isMarketingArticle;
	}

}
