package service

/** The service ProvidersModule's ModuleProvider makes; no caller asks anything of it yet. */
class DefaultService
