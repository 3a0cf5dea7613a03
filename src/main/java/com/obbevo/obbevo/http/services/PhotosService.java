/*
 * Lists cloud photos page by page with an optional search, and uploads new photos with tags.
 */
package com.obbevo.obbevo.http.services;

import com.obbevo.obbevo.models.photos.CloudPhoto;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface PhotosService {

    @GET("/photos")
    void list(@Query("search") String search, @Query("offset") Integer offset, @Query("limit") Integer limit, Callback<List<CloudPhoto>> callback);

    /**
     * In this multipart upload, the TypedFile becomes the image_file part with its own mime type,
     * and the tags string travels as a separate text part.
     */
    @Multipart
    @POST("/photos")
    void upload(@Part("image_file") TypedFile imageFile,
                @Part("tags") TypedString tags, Callback<CloudPhoto> callback);
}
