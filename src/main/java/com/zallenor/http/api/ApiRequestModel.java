package com.zallenor.http.api;

/**
 * Super-type of the request models StaxAPIServlet.createRequestModel hands out; the models in use
 * are StaxRequestModels.
 */
public interface ApiRequestModel {
}
