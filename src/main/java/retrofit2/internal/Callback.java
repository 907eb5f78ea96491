/*
 * Result callback for a Call, with one method for a thrown error and one for a received response.
 */
package retrofit2.internal;

import retrofit2.Call;
import retrofit2.Response;

public interface Callback<T> {
    void onFailure(Call<T> call, Throwable error);

    void onResponse(Call<T> call, Response<T> response);
}
