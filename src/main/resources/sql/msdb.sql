-- Schema of the second database "msdb" (pool alias proxool.msdb): the manager studio's
-- commercial (team) accounts.
-- Plain T-SQL that SQL Server and H2 (MODE=MSSQLServer) both run. The SQL Server stand-in
-- (com.microsoft.sqlserver.jdbc.SQLServerDriver in stubs/) runs it on an empty database.

CREATE TABLE CommercialInfo (
  [CommercialId] BIGINT NOT NULL PRIMARY KEY,
  [Account] BIGINT NULL,
  [Type] INT NULL,
  [MaxUserCount] INT NULL,
  [RegisterDate] DATETIME NULL
);

CREATE TABLE CommercialAccount (
  [commercialId] BIGINT NOT NULL,
  [Account] BIGINT NOT NULL,
  [isAdmin] TINYINT NULL,
  [ExpiredDate] DATETIME NULL,
  [UserState] INT NULL,
  [LastUserState] INT NULL,
  [Nickname] NVARCHAR(255) NULL,
  [AvatarURL] NVARCHAR(1024) NULL
);
