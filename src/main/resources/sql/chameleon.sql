-- Schema of the "chameleon" key/value store (pool alias proxool.chameleon): named entry schemas
-- per client set, and the entries under them.
-- Plain T-SQL that SQL Server and H2 (MODE=MSSQLServer) both run. The SQL Server stand-in
-- (com.microsoft.sqlserver.jdbc.SQLServerDriver in stubs/) runs it on an empty database.

CREATE TABLE ChameleonEntrySchema (
  [Id] BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
  [ClientSet] NVARCHAR(255) NULL,
  [SchemaName] NVARCHAR(255) NULL,
  [EntryKeyName] NVARCHAR(255) NULL,
  [CreatedTime] DATETIME NULL DEFAULT GETDATE()
);

CREATE TABLE ChameleonEntry (
  [SchemaId] BIGINT NOT NULL,
  [EntryKey] NVARCHAR(255) NOT NULL,
  [AliasSchemaName] NVARCHAR(255) NULL,
  [EntryPayload] NVARCHAR(MAX) NULL,
  [ConcurrencyIndex] BIGINT NULL,
  [CreatedTime] DATETIME NULL DEFAULT GETDATE(),
  [LastModified] DATETIME NULL DEFAULT GETDATE(),
  PRIMARY KEY ([SchemaId], [EntryKey])
);
