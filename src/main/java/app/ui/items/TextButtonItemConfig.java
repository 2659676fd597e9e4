/*
 * Holds the fixed settings of one icon-and-text button row as an immutable value, so two configs
 * with the same settings compare equal and hash alike. equals and hashCode cover the same eleven
 * stored fields. hashCode also folds in a constant for a localizable flag that is not stored, and
 * toString prints that flag as true.
 */
package app.ui.items;

import app.ui.items.IconPosition;

public final class TextButtonItemConfig {

    public final String configId;

    public final int icon;
    public final IconPosition iconPosition;
    public final int iconSize;
    public final int textAppearance ;
    public final boolean underlineText ;

    public final int tintColor ;
    public final int backgroundColor ;
    public final boolean centerHorizontal ;

    public final String title ;
    public final boolean isEnabled ;

    /**
     * Stores each argument as given with no checks; configId and title must be non-null, because
     * equals and hashCode call methods on them.
     */
    public TextButtonItemConfig(String configId, int icon, IconPosition iconPosition, int iconSize, int textAppearance, boolean underlineText, int tintColor, int backgroundColor, boolean centerHorizontal, String title, boolean isEnabled) {
        this.configId = configId;

        this.icon = icon;
        this.iconPosition = iconPosition;
        this.iconSize = iconSize;
        this.textAppearance = textAppearance;
        this.underlineText = underlineText;

        this.tintColor = tintColor;
        this.backgroundColor = backgroundColor;
        this.centerHorizontal = centerHorizontal;

        this.title = title;
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if ( this == obj ) return true ;
        if ( !(obj instanceof TextButtonItemConfig) ) return false ;
        TextButtonItemConfig p = ( TextButtonItemConfig ) obj ;
        // iconPosition is compared by reference with ==, the other object fields with equals, and
        // the first mismatch ends the check.
        return configId.equals(p.configId) &&
                icon == p.icon &&
                iconPosition == p.iconPosition &&
                iconSize == p.iconSize &&
                textAppearance == p.textAppearance &&
                underlineText == p.underlineText &&
                tintColor == p.tintColor &&
                backgroundColor == p.backgroundColor &&
                centerHorizontal == p.centerHorizontal &&
                title.equals(p.title) &&
                isEnabled == p.isEnabled;
    }

    @Override
    public final int hashCode () {
        // Adds each field's hash and multiplies by 31 at every step but the last, so equal configs
        // always hash alike. Boolean.hashCode gives 1231 for true and 1237 for false, so two
        // configs that differ only in isEnabled have hashes exactly 6 apart.
        int result = configId.hashCode() * 31 ;
        result = (result + Integer.hashCode(icon)) * 31 ;
        result = (result + iconPosition.hashCode()) * 31 ;
        result = (result + Integer.hashCode(iconSize)) * 31 ;
        result = (result + Integer.hashCode(textAppearance)) * 31 ;
        result = (result + Boolean.hashCode(underlineText)) * 31 ;
        result = (result + Integer.hashCode(tintColor)) * 31 ;
        result = (result + Integer.hashCode(backgroundColor)) * 31 ;
        result = (result + Boolean.hashCode(centerHorizontal)) * 31 ;
        // the config is always localizable
        result = (result + Boolean.hashCode(true)) * 31 ;
        result = (result + title.hashCode()) * 31 ;
        return result + Boolean.hashCode(isEnabled) ;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TextButtonItemConfig(");
        // configId is printed under the shorter label id.
        builder.append( "id=" ) ;
        builder.append( configId ) ;
        builder.append( ", icon=" ) ;
        builder.append(icon);
        builder.append( ", iconPosition=" ) ;
        builder.append(iconPosition) ;
        builder.append( ", iconSize=" ) ;
        builder.append(iconSize) ;
        builder.append( ", textAppearance=" ) ;
        builder.append(textAppearance) ;
        builder.append( ", underlineText=" ) ;
        builder.append(underlineText) ;
        builder.append( ", tintColor=" ) ;
        builder.append(tintColor) ;
        builder.append( ", backgroundColor=" ) ;
        builder.append(backgroundColor) ;
        builder.append( ", centerHorizontal=" ) ;
        builder.append(centerHorizontal) ;
        // Printed as a fixed true, matching the constant folded into hashCode.
        builder.append( ", isLocalizable=" ) ;
        builder.append(true) ;
        builder.append( ", title=" ) ;
        builder.append(title) ;
        builder.append( ", isEnabled=" ) ;
        builder.append(isEnabled) ;
        builder.append( ')' ) ;
        return builder.toString() ;
    }
}
