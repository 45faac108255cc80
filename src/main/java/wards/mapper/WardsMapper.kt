package wards.mapper

/** Maps the rooms API's users and wards; the settings only hand it to the wards repository. */
class WardsMapper
