package com.syralix.personal.sdk.middleware.models

// A card's token information.
class TokenInfo
