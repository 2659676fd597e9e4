/*
 * Declares Retrofit calls for reordering: a preview tile for the user and a paged search over
 * previously ordered items.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.order.ReorderTileData;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

public interface ReorderApi {
    @GET("users/{email}/reorder/preview")
    Call<ReorderTileData> getReorderPreview(@Path(encoded = true, value = "email") String email);

    @GET("users/{email}/reorder")
    Call<ProductSearchPage> searchReorder(@Path(encoded = true, value = "email") String email, @Query("page") int page, @Query("pageSize") int pageSize, @Query("query") String query);
}
