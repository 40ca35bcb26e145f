// Stand-in for Login with Amazon: a sign-in request.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

public final class AuthorizeRequest {
    RequestContext context;
    ProfileScope[] scopes = {};

    public static final class Builder {
        private final AuthorizeRequest request = new AuthorizeRequest();

        public Builder(RequestContext context) {
            request.context = context;
        }

        public Builder addScopes(ProfileScope... scopes) {
            request.scopes = scopes;
            return this;
        }

        public AuthorizeRequest build() {
            return request;
        }
    }
}
