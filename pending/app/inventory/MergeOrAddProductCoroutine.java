package app.inventory;

import app.functions.SuspendFunction2;

import app.scope.CoroutineScope;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import app.base.Unit2;

import app.continuation.Continuation2;

import app.suspend.SuspendLambda;

import app.ui.util.BaseDecoder;

/**
 * Single-item merge. Product's amount is added to the stored match found by code; otherwise
 * otherProduct is appended.
 */
public final class MergeOrAddProductCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final Product otherProduct;
    public final Product product;
    public final InventoryViewModel viewModel;

    public MergeOrAddProductCoroutine(InventoryViewModel inventoryViewModel, Product product, Product product2, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inventoryViewModel;
        this.product = product;
        this.otherProduct = product2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MergeOrAddProductCoroutine(this.viewModel, this.product, this.otherProduct, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MergeOrAddProductCoroutine mergeOrAddProductCoroutine = (MergeOrAddProductCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit2 unit2 = Unit2.INSTANCE;
        mergeOrAddProductCoroutine.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseDecoder.throwIfFailure(obj);
        // The lookup uses product, but the add path inserts otherProduct, and the two may differ.
        Product productFindProductByCode = InventoryViewModel.findProductByCode(this.viewModel, this.product);
        if (productFindProductByCode != null) {
            long inventoryAmount = productFindProductByCode.getInventoryAmount();
            // E.g. stored 2 plus product's 4 gives 6. Long addition wraps on overflow.
            productFindProductByCode.setInventoryAmount(this.product.getInventoryAmount() + inventoryAmount);
        } else {
            this.viewModel.productList.getProducts().add(this.otherProduct);
        }
        // Save, reload and refresh run on both paths.
        InventoryViewModel.saveInventory(this.viewModel);
        this.viewModel.reloadIfActive();
        InventoryViewModel.refreshProducts(this.viewModel);
        return Unit2.INSTANCE;
    }
}
