/*
 * Turns loaded content into a tile's title, subtitle and preview images, choosing the content type
 * and texts by the integer kind fixed at construction. bindContent casts the content to the type
 * its kind expects and writes the inherited title, subtitle or previewImages fields, leaving them
 * as they were when the data lacks what a branch needs. getTitle and getSubtitle return fixed
 * localized texts for kinds 0 and 8 and defer to the superclass for every other kind.
 */
package app.home;

import app.cart2.PromotionUtils;
import app.collections2.CollectionUtils;
import app.lambdas.SortingComparator;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceTileData;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview;
import eu.galdarex.bgrouplibrary.data.order.ReorderTileData;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

public final class ContentTile extends TileLoadCallback {
    /**
     * Selects the branch: bindContent handles 0 to 7 separately and any other value with the info
     * texts, while only 0 and 8 change getTitle and getSubtitle.
     */
    public final int kind;

    public ContentTile(String id, int kind) {
        super(id);
        this.kind = kind;
    }

    @Override
    public String getSubtitle() {
        switch (kind) {
            case 0:
                return LocalizationManager.localize("tile_login_content_subtitle").toString();
            case 8:
                return LocalizationManager.localize("tile_info_content_subtitle").toString();
            default:
                return super.getSubtitle();
        }
    }

    @Override
    public String getTitle() {
        switch (kind) {
            case 0:
                return LocalizationManager.localize("tile_login_content_title").toString();
            case 8:
                return LocalizationManager.localize("tile_info_content_title").toString();
            default:
                return super.getTitle();
        }
    }

    @Override
    public final void bindContent(Object content) {
        // Each case casts content to the type its kind expects; casting null succeeds, so null
        // handling is per case, but an object of another type throws ClassCastException.
        switch (kind) {
            case 0: {
                // Content is ignored here; anything other than null or a Void fails this cast.
                Void unused = (Void) content;
                title = LocalizationManager.localize("tile_login_content_title").toString();
                subtitle = LocalizationManager.localize("tile_login_content_subtitle").toString();
                break;
            }
            case 1: {
                CostCenterManagement costCenterManagement = (CostCenterManagement) content;
                // Without cost center management or a default cost center, the branch stops and
                // keeps the previous title and subtitle.
                if (costCenterManagement == null) {
                    break;
                }

                CostCenter costCenter = costCenterManagement.getDefaultCostCenter();
                if (costCenter == null) {
                    break;
                }
                title = costCenter.getName();
                // The subtitle is the cost object name, then a newline and the purchase reason if
                // it has text; e.g. object "K1" with reason "Repair" gives "K1\nRepair", and no
                // cost object with that reason gives "\nRepair".
                StringBuilder stringBuilder = new StringBuilder();
                CostObject costObject = costCenter.getDefaultCostObject();
                if (costObject != null) {
                    stringBuilder.append(costObject.getName());
                }

                PurchaseReason purchaseReason = costCenterManagement.getDefaultPurchaseReason();
                if (purchaseReason != null && StringUtils.hasText(purchaseReason.getName())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(purchaseReason.getName());
                }

                subtitle = stringBuilder.toString();
                break;
            }
            case 2: {
                String number = (String) content;
                // The subtitle is always set, but the title changes only when the number has text,
                // so a number without text keeps the previous title.
                subtitle = LocalizationManager.localize("tile_service_center_content_subtitle").toString();
                if (StringUtils.hasText(number)) {
                    title = number;
                }
                break;
            }
            case 3: {
                InvoiceTileData data = (InvoiceTileData) content;
                // A null result or missing invoice number shows the no-invoices texts; otherwise
                // the amount becomes the title and the number and date fill two subtitle lines.
                if (data == null || data.getInvoiceNumber() == null) {
                    title = LocalizationManager.localize("invoice_no_invoices_yet").toString();
                    subtitle = LocalizationManager.localize("invoice_no_invoices_lately").toString();
                    break;
                }
                title = data.getInvoiceAmountFormatted();
                subtitle = data.getInvoiceNumber() + "\n" + data.getInvoiceDateFormatted();
                break;
            }
            case 4: {
                ApprovalPreviewInfo approvalPreviewResult = (ApprovalPreviewInfo) content;
                if (approvalPreviewResult == null) {
                    break;
                }
                OrderApprovalPreview preview = approvalPreviewResult.preview;
                // Only a positive approval count sets the texts, with the count filled into the
                // title; a null preview or a zero count leaves both unchanged.
                if (preview != null && preview.getOrderApprovalCount() > 0) {
                    title = LocalizationManager.localizeWithArgs("tile_order_approval_content_title", preview.getOrderApprovalCount()).toString();
                    subtitle = LocalizationManager.localize("tile_order_approval_content_subtitle").toString();
                }
                break;
            }
            case 5: {
                CrmPromotionData crmPromotion = (CrmPromotionData) content;
                if (PromotionUtils.hasNoPromotions(crmPromotion)) {
                    break;
                }
                Integer countHidden = PromotionUtils.countHiddenPromotions(crmPromotion);
                Integer countShown = PromotionUtils.countShownPromotions(crmPromotion);
                // With both counts known: hidden 2 and shown 3 give a title built with "2" and a
                // subtitle with "3"; hidden 0 and shown 3 give the without-new-offers title with
                // "3" and an empty subtitle; both 0 give an empty title and subtitle.
                if (countHidden != null && countShown != null) {
                    if (countHidden > 0) {
                        title = LocalizationManager.localizeWithArgs("offers_first_tile_content_title", String.valueOf(countHidden)).toString();
                        subtitle = countShown > 0 ? LocalizationManager.localizeWithArgs("offers_first_tile_content_subtitle", String.valueOf(countShown)).toString() : "";
                    } else {
                        title = countShown > 0 ? LocalizationManager.localizeWithArgs("offers_first_tile_content_title_without_new_offers", String.valueOf(countShown)).toString() : "";
                        subtitle = "";
                    }
                } else if (countHidden == null && countShown != null) {
                    title = LocalizationManager.localizeWithArgs("offers_first_tile_content_title_without_new_offers", String.valueOf(countShown)).toString();
                }
                List<CrmPromotionData.CrmPromotionWsDTO> promotions;
                CrmPromotionData.CrmPromotionWsDTO promotion;
                // The first promotion after sorting with SortingComparator(7) is picked; a null
                // result, null list or empty list gives none.
                if (crmPromotion != null && (promotions = crmPromotion.getPromotions()) != null) {
                    promotion = CollectionUtils.firstOrNull(
                            CollectionUtils.sortedWith(promotions, new SortingComparator(7)));
                } else {
                    promotion = null;
                }
                // The branch ends early at a missing entry list, first entry or thumbnail.
                if (promotion != null) {
                    List<CrmPromotionData.CrmPromotionWsDTO.Entry> entries = promotion.getEntries();
                    if (entries == null) {
                        break;
                    }
                    CrmPromotionData.CrmPromotionWsDTO.Entry entry = (CrmPromotionData.CrmPromotionWsDTO.Entry) CollectionUtils.firstOrNull(entries);
                    if (entry == null) {
                        break;
                    }
                    CrmPromotionData.CrmPromotionWsDTO.Entry.Thumbnail thumbnail = entry.getThumbnail();
                    if (thumbnail == null) {
                        break;
                    }
                    thumbnail.getMediumUrl();
                }
                break;
            }
            case 6: {
                Void unused = (Void) content;
                title = LocalizationManager.localize("tile_tss_mode_logout_title").toString();
                subtitle = LocalizationManager.localize("tile_tss_mode_logout_subtitle").toString();
                break;
            }
            case 7: {
                ReorderTileData reorderTileData = (ReorderTileData) content;
                // The reorder subtitle is set even for null data, while preview images are
                // replaced only when data is present.
                subtitle = LocalizationManager.localize("tile_reorder_subtitle").toString();
                if (reorderTileData == null) {
                    break;
                }
                previewImages = reorderTileData.getPreviewImages();
                break;
            }
            default:
                // Reached for any kind outside 0 to 7, including 8, and shows the same info texts
                // that getTitle and getSubtitle return for kind 8.
                Void unused = (Void) content;

                title = LocalizationManager.localize("tile_info_content_title").toString();
                subtitle = LocalizationManager.localize("tile_info_content_subtitle").toString();
                break;
        }
    }
}
