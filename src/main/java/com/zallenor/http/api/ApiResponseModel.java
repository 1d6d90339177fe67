package com.zallenor.http.api;

/**
 * Super-type of the response models StaxAPIServlet.handleRequest returns; the models in use are
 * StaxResponseModels.
 */
public interface ApiResponseModel {
}
